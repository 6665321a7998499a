/*
 * Annotation for types, kept at runtime, that carries an optional name and an ordering value.
 */
package com.epam.dataflowanalyzer.commons.parser.model.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParserEntity {

    String name() default "";

    /**
     * An unset order defaults to the largest int value.
     */
    int order() default Integer.MAX_VALUE;
}
