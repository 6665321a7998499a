package com.epam.dataflowanalyzer.commons.session.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation marks a method that requires the session to be observed.
 * The logging is started of
 * {@link com.epam.dataflowanalyzer.commons.session.SessionPhase#INIT_SESSION} phase once
 * application initialized and configured. Session is being started
 * using {@link com.epam.dataflowanalyzer.commons.session.SessionPhase#START_SESSION} phase. The annotated
 * service have to return {@link com.epam.dataflowanalyzer.commons.session.model.SessionFinish} which is used
 * alongside with {@link com.epam.dataflowanalyzer.commons.session.SessionPhase#END_SESSION} phase.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface SessionObserver {
}
