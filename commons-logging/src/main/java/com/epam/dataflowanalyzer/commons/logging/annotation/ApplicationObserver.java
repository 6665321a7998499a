/*
 * Marker for methods, kept at runtime so reflection can detect it; it carries no values.
 */
package com.epam.dataflowanalyzer.commons.logging.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ApplicationObserver {
}
