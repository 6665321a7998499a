/*
 * Resolves which ParserProcessor handles a given technology name or piece of text, falling back to
 * a configured default. postConstruct builds two maps from every bean annotated with @Processor.
 * One maps each technology to its processor, and the other maps each technology to dynamic
 * properties loaded from a YAML resource for that technology. getProcessor does an exact lookup,
 * and getByTextContainsTechnology does a case-insensitive substring search. Failed lookups fall
 * back or fail through withDefaultProcessor and getProcessor. Both maps are null until
 * postConstruct has run.
 */
package com.epam.dataflowanalyzer.commons.parser.context;

import com.epam.dataflowanalyzer.commons.core.utils.PropertiesUtils;
import com.epam.dataflowanalyzer.commons.core.utils.Try;
import com.epam.dataflowanalyzer.commons.parser.annotation.Processor;
import com.epam.dataflowanalyzer.commons.parser.output.ParseOutput;
import com.epam.dataflowanalyzer.commons.parser.processor.ParserProcessor;
import com.epam.dataflowanalyzer.commons.parser.processor.ProcessorDynamicProperties;
import com.epam.dataflowanalyzer.commons.parser.processor.ProcessorResolverProperties;

import jakarta.annotation.PostConstruct;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

/**
 * Service that used to resolve parser processor by text technology. Processor should be annotated with @Processor annotation.
 */
@Service
public class ParserProcessorContextResolver {

  /**
   * Prefix of the YAML resource name for a technology's dynamic properties, so technology 'hive'
   * yields 'dynamic-processor-hive'.
   */
  private static final String PROCESSOR_PREFIX = "dynamic-processor-";
  private final ApplicationContext context;
  private final ProcessorResolverProperties resolverProperties;
  private Map<String, ParserProcessor<?>> processors;
  private Map<String, ProcessorDynamicProperties> properties;

  /**
   * Method that initialize resolver. All processors that established by annotation will load when spring context created.
   */
  @PostConstruct
  public void postConstruct() {
    Collection<Object> beans = context.getBeansWithAnnotation(Processor.class).values();

    // Adds one entry for each technology of each bean, so a processor that lists two technologies
    // is stored twice; toMap throws IllegalStateException if any technology appears twice across
    // all beans.
    this.processors = beans.stream()
        .flatMap(bean -> getProcessorTechnologies(bean).stream()
            .map(technology -> Map.entry(technology, toBaseProcessor(bean)))
        )
        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

    // Uses the same technology keys as processors, so every registered technology also has a
    // properties entry, which is empty when its YAML cannot be loaded.
    this.properties = beans.stream()
        .flatMap(bean -> getProcessorTechnologies(bean).stream()
            .map(
                technology -> Map.entry(technology, getProcessorProperties(PROCESSOR_PREFIX + technology))))
        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
  }

  public <T extends ParseOutput> ParserProcessor<T> getProcessor(final String technology) {
    // Unchecked cast, so the caller's T is not checked against the processor's real output type.
    ParserProcessor<T> processor = (ParserProcessor<T>) processors.get(technology);

    return Optional.ofNullable(processor)
        .orElseThrow(() -> new RuntimeException("Processor for '" + technology
            + "' technology doesn't exist. If class exists try to mark it with @Processor annotation."));
  }

  public <T extends ParseOutput> ParserProcessor<T> getByTextContainsTechnology(
      final String text) {
    if (Objects.isNull(text)) {
      // A null text cannot contain any technology, so it goes straight to the default processor.
      return withDefaultProcessor(Optional.empty());
    }
    // Both sides are lowercased, so the text 'Query from HIVE' matches the key 'hive'. If the text
    // contains several keys, the winner depends on the map's iteration order, which toMap does not
    // fix.
    Optional<ParserProcessor<T>> processor = processors.entrySet()
        .stream()
        .filter(entry -> text.toLowerCase().contains(entry.getKey().toLowerCase()))
        .map(entry -> (ParserProcessor<T>) entry.getValue())
        .findFirst();
    return withDefaultProcessor(processor);
  }

  private List<String> getProcessorTechnologies(final Object bean) {
    Class<?> beanClass = toBaseProcessorClass(bean.getClass());

    // Read from the runtime class directly, with no proxy unwrapping.
    Processor processor = beanClass.getAnnotation(Processor.class);

    if (processor == null) {
      throw new IllegalStateException(
          "Class '" + beanClass + "' should be annotated with @Processor");
    }

    List<String> technologies = Arrays.asList(processor.technologies());

    // An empty technologies array would register the bean under no key, so it is rejected at
    // startup.
    if (technologies.isEmpty()) {
      throw new RuntimeException(
          "Technologies for processor class '" + beanClass + "' can't be empty");
    }

    return technologies;
  }

  private ParserProcessor<?> toBaseProcessor(final Object bean) {
    return (ParserProcessor<?>) bean;
  }

  @SuppressWarnings("unchecked")
  private Class<ParserProcessor<?>> toBaseProcessorClass(final Class<?> c) {
    if (!ParserProcessor.class.isAssignableFrom(c)) {
      throw new RuntimeException(String.format(
          "Configuration error: class '%s' annotated with '@Processor', but not subtype of 'ParserProcessor' interface",
          c.getName()));
    }

    return (Class<ParserProcessor<?>>) c;
  }

  @SneakyThrows
  private <T extends ParseOutput> ParserProcessor<T> withDefaultProcessor(
      Optional<ParserProcessor<T>> processor) {
    String defaultProcessor = resolverProperties.getDefaultProcessor();
    // Falls back only when no match was found. getProcessor throws its own RuntimeException when
    // the default name is not registered, and @SneakyThrows lets the checked Exception pass
    // without a throws clause.
    return processor.or(() -> Optional.ofNullable(getProcessor(defaultProcessor))).orElseThrow(
        () -> new Exception(
            String.format(
                "Please, use property 'processor.resolver.default-processor' to set up correct processor name for default processor.\nCurrent property value: '%s'. Available processors: %s",
                defaultProcessor, processors)
        ));
  }

  private ProcessorDynamicProperties getProcessorProperties(final String fileName) {
    // Any failure to load or bind the YAML yields a new ProcessorDynamicProperties instead of
    // stopping startup.
    return Try.of(() -> PropertiesUtils.loadYaml(fileName))
        .map(props -> PropertiesUtils
            .bind(ProcessorDynamicProperties.class, props))
        .orElse(new ProcessorDynamicProperties());
  }

  public ParserProcessorContextResolver(final ApplicationContext context,
      final ProcessorResolverProperties resolverProperties) {
    this.context = context;
    this.resolverProperties = resolverProperties;
  }

  public Map<String, ProcessorDynamicProperties> getProperties() {
    return properties;
  }
}
