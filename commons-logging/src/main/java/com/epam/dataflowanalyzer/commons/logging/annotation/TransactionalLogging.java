package com.epam.dataflowanalyzer.commons.logging.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.transaction.annotation.Transactional;

/**
 * Used to annotate methods and classes which are using transaction manager for logging EntityManagerFactory
 */
@Transactional(value = "transactionManagerLogging")
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TransactionalLogging {
}
