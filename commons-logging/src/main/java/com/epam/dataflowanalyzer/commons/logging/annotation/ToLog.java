/*
 * Runtime method annotation whose required value names the LoggingPhase being logged; since it has
 * no default, each use must state a phase.
 */
package com.epam.dataflowanalyzer.commons.logging.annotation;

import com.epam.dataflowanalyzer.commons.logging.LoggingPhase;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ToLog {

    LoggingPhase value();
}
