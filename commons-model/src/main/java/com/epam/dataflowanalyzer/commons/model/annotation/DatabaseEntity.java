/*
 * Runtime-visible marker on entity types that describes how each one is extracted from a database.
 */
package com.epam.dataflowanalyzer.commons.model.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DatabaseEntity {

    String[] query() default {};

    /**
     * Defaults to the name of a static factory such as ViewMetadata.rowMapper.
     */
    String rowMapper() default "rowMapper";

    boolean mandatory() default false;

    boolean important() default false;

    boolean autoExtract() default true;

    int order() default Integer.MAX_VALUE;

    boolean audit() default false;

    String technology() default "";

}
