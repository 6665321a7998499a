package com.epam.dataflowanalyzer.commons.parser.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * Annotation for marking java classes that need to use in {@link com.epam.dataflowanalyzer.commons.parser.context.ParserContextResolver}
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface Parser {

  /**
   * Java class that should be processed by parser.
   *
   * @return the class
   */
  Class<?> value();

}
