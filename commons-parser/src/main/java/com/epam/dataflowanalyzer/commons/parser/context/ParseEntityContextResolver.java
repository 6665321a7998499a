package com.epam.dataflowanalyzer.commons.parser.context;

import com.epam.dataflowanalyzer.commons.parser.model.annotation.ParserEntity;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.ScanResult;

import jakarta.annotation.PostConstruct;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * Service that help to find classes marked as ParserEntity
 */
@Service
public class ParseEntityContextResolver {

  private Set<Class<?>> parserEntities;

  /**
   * This method should be called only once when spring context is initialized.
   * Scans classpath and finds classes annotated as ParserEntity
   */
  @PostConstruct
  public void postConstruct() {
    // The scan has no package filter, so the whole classpath is searched once at startup; closing
    // the result afterwards is fine because the classes are already loaded.
    try (ScanResult scanResult = new ClassGraph().enableClassInfo().enableAnnotationInfo().scan()) {
      this.parserEntities = scanResult.getClassesWithAnnotation(ParserEntity.class).stream()
          .map(ClassInfo::loadClass)
          .collect(Collectors.toSet());
    }
  }

  /**
   * Gets classes annotated as ParserEntity by name property
   *
   * @param types the list of name property
   * @return set ot parser entities
   */
  public Set<Class<?>> getByTypes(final List<String> types) {
    // Every class in the set carries ParserEntity, so getAnnotation is never null here; names must
    // match exactly, and an empty list gives an empty set.
    return parserEntities.stream()
        .filter(e -> types.contains(e.getAnnotation(ParserEntity.class).name()))
        .collect(Collectors.toSet());
  }

  /**
   * Returns the field itself, so callers share the resolver's set.
   */
  public Set<Class<?>> getParserEntities() {
    return parserEntities;
  }

}
