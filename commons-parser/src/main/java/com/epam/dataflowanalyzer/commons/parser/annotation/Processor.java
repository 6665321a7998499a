package com.epam.dataflowanalyzer.commons.parser.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * Processor annotation for marking class that are used ans {@link com.epam.dataflowanalyzer.commons.parser.processor.ParserProcessor}.
 */
@Component
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Processor {

  /**
   * Technologies list that annotated class will be used for.
   *
   * @return technologies
   */
  String[] technologies();

}
