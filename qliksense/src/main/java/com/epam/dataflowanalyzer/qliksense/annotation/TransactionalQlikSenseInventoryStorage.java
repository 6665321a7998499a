/*
 * Meta-annotation that makes an annotated class or method transactional under the
 * transactionManagerQlikSenseInventoryStorage bean. Runtime retention lets Spring's proxies find
 * it.
 */
package com.epam.dataflowanalyzer.qliksense.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.transaction.annotation.Transactional;

@Transactional(transactionManager = "transactionManagerQlikSenseInventoryStorage")
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TransactionalQlikSenseInventoryStorage {
}
