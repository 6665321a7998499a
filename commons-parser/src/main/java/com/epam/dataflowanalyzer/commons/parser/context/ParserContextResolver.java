/*
 * Builds, once at startup, a registry that maps each entity class to the EntityParser bean that
 * handles it, and answers lookups from it. postConstruct takes every bean annotated with @Parser.
 * It reads the entity class from the annotation on the bean's unproxied class and uses it as the
 * key. It checks that the bean implements EntityParser before storing it as the value. getParser
 * reads that map, so it works only after postConstruct has run.
 */
package com.epam.dataflowanalyzer.commons.parser.context;

import com.epam.dataflowanalyzer.commons.parser.annotation.Parser;
import com.epam.dataflowanalyzer.commons.parser.parser.EntityParser;

import jakarta.annotation.PostConstruct;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.util.ClassUtils;

/**
 * The type Parser context resolver.
 */
@Service
public class ParserContextResolver {

  private final ApplicationContext context;
  private Map<Class<?>, EntityParser<?>> parsers;

  /**
   * Method that initialize resolver. All parsers that established by annotation will load when spring context created.
   */
  @PostConstruct
  public void postConstruct() {
    // Collectors.toMap throws IllegalStateException when two beans name the same entity class, so
    // each entity class can have only one parser, and a bad bean stops startup.
    this.parsers = context.getBeansWithAnnotation(Parser.class).values().stream()
        .collect(Collectors.toMap(this::getParserEntity, this::toBaseParser));
  }

  /**
   * Gets parser.
   *
   * @param cls         the parser class
   * @return the parser
   */
  public EntityParser<?> getParser(final Class<?> cls) {
    // An unregistered class gives a RuntimeException instead of null, so callers need no null
    // check.
    return Optional.ofNullable(parsers.get(cls))
        .orElseThrow(
            () -> new RuntimeException(
                "Parser for '" + cls.getName()
                    + "' class doesn't exist. If class exists try to mark it with @Parser annotation.")
        );
  }

  // Resolves the user class behind a possible Spring proxy before reading the annotation
  private Class<?> getParserEntity(final Object bean) {
    Class<?> beanClass = toBaseParserClass(bean.getClass());

    Parser annotation = Optional.ofNullable(beanClass.getAnnotation(Parser.class))
        .orElseThrow(() -> new IllegalStateException(
            "Class '" + beanClass + "' should be annotated with @MetadataParser"));

    return Optional.ofNullable(annotation.value())
        .orElseThrow(() -> new RuntimeException(
            "Entity class for parser class '" + beanClass + " can't be null"));
  }

  private EntityParser<?> toBaseParser(final Object bean) {
    checkAssignable(bean.getClass());

    return (EntityParser<?>) bean;
  }

  @SuppressWarnings("unchecked")
  private Class<EntityParser<?>> toBaseParserClass(final Class<?> c) {
    checkAssignable(c);

    return (Class<EntityParser<?>>) ClassUtils.getUserClass(c);
  }

  /**
   * Called from both the key and the value mapping, so the configuration error is raised whichever
   * runs first.
   */
  private void checkAssignable(final Class<?> c) {
    if (!EntityParser.class.isAssignableFrom(c)) {
      throw new RuntimeException(String.format(
          "Configuration error: class '%s' annotated with '@Parser', but not subtype of 'EntityParser' interface",
          c.getName()));
    }
  }

  public ParserContextResolver(final ApplicationContext context) {
    this.context = context;
  }

}
