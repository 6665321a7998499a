/*
 * Marker for methods or types, kept at runtime, with an optional message that defaults to an empty
 * string.
 */
package com.epam.dataflowanalyzer.commons.logging.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface Logging {

    String message() default "";
}
