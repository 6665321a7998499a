package com.epam.dataflowanalyzer.commons.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.springframework.context.annotation.Conditional;

/**
 * A {@link Conditional @Conditional} that only matches when the environment is not Test.
 *
 * @see OnNotTestEnvironmentCondition
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Conditional(OnNotTestEnvironmentCondition.class)
public @interface ConditionalOnNotTestEnvironment { }
