/*
 * Sets up a separate PostgreSQL persistence stack for session records: a small Hikari connection
 * pool, a JPA entity manager factory that scans the session model package, and a JPA transaction
 * manager built on that factory. All three beans carry the session-storage qualifier, so the pool
 * flows into the factory and the factory into the transaction manager without mixing with any
 * other data source in the application. Connection settings come from the bound
 * SessionDatabaseProperties.
 */
package com.epam.dataflowanalyzer.commons.session;

import com.epam.dataflowanalyzer.commons.core.annotation.ConditionalOnNotTestEnvironment;
import com.epam.dataflowanalyzer.commons.session.annotation.QualifierSessionStorage;
import com.epam.dataflowanalyzer.commons.session.repository.SessionProcessRepository;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import jakarta.persistence.EntityManagerFactory;

import java.util.Properties;

import javax.sql.DataSource;

import org.hibernate.dialect.PostgreSQLDialect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * The transaction manager and entity manager factory are referenced by bean name, which is the
 * name of the matching bean method below; renaming either method means changing this annotation
 * too.
 */
@EnableJpaRepositories(basePackageClasses = SessionProcessRepository.class,
        transactionManagerRef = "transactionManagerLogging",
        entityManagerFactoryRef = "entityManagerFactoryLogging")
@EnableTransactionManagement
@ConditionalOnNotTestEnvironment
@Configuration(proxyBeanMethods = false)
@EnableConfigurationProperties(SessionDatabaseProperties.class)
public class SessionDatabaseConfiguration {

    private static final String ENTITY_PACKAGE = "com.epam.dataflowanalyzer.commons.session.model";

    @Autowired
    private SessionDatabaseProperties properties;

    /**
     * The pool is built on first request instead of eagerly at context refresh, and it is closed
     * when the context shuts down.
     */
    @Lazy
    @Bean(destroyMethod = "close")
    @QualifierSessionStorage
    public HikariDataSource datasourceService() {
        HikariConfig config = new HikariConfig();
        config.setJdbcUrl(properties.getUrl());
        // The schema is applied only when one is configured; otherwise connections keep their
        // default schema.
        if (properties.getSchema() != null) {
            config.setSchema(properties.getSchema());
        }
        config.setUsername(properties.getUsername());
        config.setPassword(properties.getPassword());
        // Hikari takes milliseconds, so callers wait up to 300000 ms (five minutes) for a
        // connection, at most 3 connections are pooled, and the idle timeout is 15000 ms (15
        // seconds).
        config.setConnectionTimeout(300000);
        config.setMaximumPoolSize(3);
        config.setIdleTimeout(15000);
        // With auto-commit off, changes are committed only when the JPA transaction manager
        // commits.
        config.setAutoCommit(false);
        return new HikariDataSource(config);
    }

    @Bean
    @QualifierSessionStorage
    public JpaTransactionManager transactionManagerLogging(@QualifierSessionStorage EntityManagerFactory entityManagerFactory) {
        return new JpaTransactionManager(entityManagerFactory);
    }

    @Bean
    @QualifierSessionStorage
    public LocalContainerEntityManagerFactoryBean entityManagerFactoryLogging(@QualifierSessionStorage DataSource dataSource) {
        LocalContainerEntityManagerFactoryBean entityManagerFactory = new LocalContainerEntityManagerFactoryBean();
        entityManagerFactory.setDataSource(dataSource);
        entityManagerFactory.setPackagesToScan(ENTITY_PACKAGE);
        entityManagerFactory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        Properties additionalProperties = new Properties();
        // Hibernate skips reading JDBC metadata at startup, which is why the PostgreSQL dialect
        // has to be set explicitly.
        additionalProperties.put("hibernate.temp.use_jdbc_metadata_defaults", "false");
        additionalProperties.put("hibernate.dialect", PostgreSQLDialect.class.getName());
        entityManagerFactory.setJpaProperties(additionalProperties);
        return entityManagerFactory;
    }
}
