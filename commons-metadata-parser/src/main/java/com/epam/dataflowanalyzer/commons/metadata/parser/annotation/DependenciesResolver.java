/*
 * Marks a class as a Spring component that resolves parser dependencies for the technology names
 * it lists, kept at runtime so reflection can read them.
 */
package com.epam.dataflowanalyzer.commons.metadata.parser.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface DependenciesResolver {

    String[] technologies();

}
