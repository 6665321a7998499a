/*
 * Builds a map from each technology name to the resolver bean whose @DependenciesResolver
 * annotation lists it, once after construction, and then answers lookups from that map. Annotated
 * beans must implement ParserDependenciesResolver and list at least one technology, or startup
 * fails. Unknown technologies fall back to the ParserDependenciesResolver bean the context returns
 * by type.
 */
package com.epam.dataflowanalyzer.commons.metadata.parser.context;

import com.epam.dataflowanalyzer.commons.metadata.parser.annotation.DependenciesResolver;
import com.epam.dataflowanalyzer.commons.metadata.parser.resolver.ParserDependenciesResolver;

import jakarta.annotation.PostConstruct;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class ParserDependenciesContextResolver {

  private final ApplicationContext context;

  /**
   * Set only in postConstruct, so it is null until that runs.
   */
  private Map<String, ParserDependenciesResolver> resolvers;

  @PostConstruct
  public void postConstruct() {
    Collection<Object> beans = context.getBeansWithAnnotation(DependenciesResolver.class).values();

    // A bean listing technologies a and b yields two entries that point to the same bean.
    // Collectors.toMap throws IllegalStateException if two beans claim one technology.
    resolvers = beans.stream()
        .flatMap(bean -> getDependenciesTechnologies(bean).stream()
            .map(technology -> Map.entry(technology, toBaseResolver(bean))))
        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
  }

  public ParserDependenciesResolver getResolver(String technology) {

    // An unknown technology gets null from the map, so the context's by-type bean is returned
    // instead.
    return Optional.ofNullable(resolvers.get(technology))
        .orElse(context.getBean(ParserDependenciesResolver.class));
  }

  private List<String> getDependenciesTechnologies(Object bean) {
    // The type check runs first, so a bean of the wrong type fails with the configuration error
    // before its annotation is read.
    Class<?> beanClass = toBaseResolverClass(bean.getClass());
    DependenciesResolver resolver = beanClass.getAnnotation(DependenciesResolver.class);
    if (resolver == null) {
      throw new IllegalStateException(
          "Class '" + beanClass + "' should be annotated with @DependenciesResolver");
    }
    List<String> technologies = Arrays.asList(resolver.technologies());
    if (technologies.isEmpty()) {
      throw new RuntimeException(
          "Technologies for dependencies resolver class '" + beanClass + "' can't be empty");
    }
    return technologies;
  }

  private ParserDependenciesResolver toBaseResolver(Object bean) {
    return (ParserDependenciesResolver) bean;
  }

  private Class<ParserDependenciesResolver> toBaseResolverClass(Class<?> c) {
    if (!ParserDependenciesResolver.class.isAssignableFrom(c)) {
      throw new RuntimeException(String.format("Configuration error: class '%s' " +
              "annotated with '@DependenciesResolver', but not subtype of 'ParserDependenciesService' interface",
          c.getName()));
    }
    return (Class<ParserDependenciesResolver>) c;
  }

}
