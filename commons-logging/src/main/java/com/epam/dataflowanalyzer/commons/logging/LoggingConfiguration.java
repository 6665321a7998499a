/*
 * Sets up a separate persistence stack for the logging repositories: a Hikari pool built from the
 * database-logging properties, a JPA entity manager factory over that pool, and a transaction
 * manager over that factory. Each bean carries @QualifierLogging, and the later methods ask for
 * parameters with that qualifier, so each one picks up this stack's beans rather than other beans
 * of the same type.
 */
package com.epam.dataflowanalyzer.commons.logging;

import com.epam.dataflowanalyzer.commons.core.annotation.ConditionalOnNotTestEnvironment;
import com.epam.dataflowanalyzer.commons.logging.annotation.QualifierLogging;
import com.epam.dataflowanalyzer.commons.logging.repository.DatabaseLogProcessRepository;
import com.epam.dataflowanalyzer.commons.logging.repository.SystemMappingRepository;
import com.epam.dataflowanalyzer.commons.logging.repository.TableAccessRepository;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import jakarta.persistence.EntityManagerFactory;

import java.util.Properties;

import javax.sql.DataSource;

import org.hibernate.dialect.PostgreSQLDialect;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@ComponentScan
@EnableJpaRepositories(basePackageClasses = {
        DatabaseLogProcessRepository.class, SystemMappingRepository.class,
        TableAccessRepository.class
},
        transactionManagerRef = "transactionManagerLogging",
        entityManagerFactoryRef = "entityManagerFactoryLogging")
@EnableTransactionManagement
@ConditionalOnNotTestEnvironment
public class LoggingConfiguration {
    private static final String ENTITY_PACKAGE = "com.epam.dataflowanalyzer.commons.logging.model";

    @Value("${database-logging.url}")
    private String databaseLoggingUrl;

    // Passed as-is to hibernate.dialect in entityManagerFactoryLogging.
    @Value("${database-logging.dialect:#{null}}")
    private String databaseLoggingDialect = PostgreSQLDialect.class.getName();

    // Optional; when absent no schema is set on the pool and connections keep the driver's
    // default.
    @Value("${database-logging.schema:#{null}}")
    private String databaseLoggingSchema;

    @Value("${database-logging.username}")
    private String databaseLoggingUsername;

    @Value("${database-logging.password}")
    private String databaseLoggingPassword;

    // @Lazy delays building the pool until it is first requested, and destroyMethod close releases
    // its connections when the context shuts down.
    @Lazy
    @Bean(destroyMethod = "close")
    @QualifierLogging
    public HikariDataSource dataSourceLogging() {
        final HikariConfig config = new HikariConfig();
        config.setJdbcUrl(databaseLoggingUrl);
        if (databaseLoggingSchema != null) {
            config.setSchema(databaseLoggingSchema);
        }
        config.setUsername(databaseLoggingUsername);
        config.setPassword(databaseLoggingPassword);
        // Timeouts are in milliseconds: a caller waits up to 300000 (five minutes) for a free
        // connection, and the idle timeout is 15000 (15 seconds).
        config.setConnectionTimeout(300000L);
        config.setMaximumPoolSize(10);
        config.setIdleTimeout(15000L);
        // Auto-commit is off, so changes are committed only when the JPA transaction manager
        // commits them.
        config.setAutoCommit(false);
        return new HikariDataSource(config);
    }

    // The bean name matches transactionManagerRef above and the value used by
    // @TransactionalLogging, so methods marked with that annotation run in transactions on this
    // factory.
    @Bean
    @QualifierLogging
    public JpaTransactionManager transactionManagerLogging(@QualifierLogging EntityManagerFactory entityManagerFactory) {
        return new JpaTransactionManager(entityManagerFactory);
    }

    // The bean name matches entityManagerFactoryRef above, which is how the enabled repositories
    // find this factory.
    @Bean
    @QualifierLogging
    public LocalContainerEntityManagerFactoryBean entityManagerFactoryLogging(@QualifierLogging final DataSource dataSource) {
        final LocalContainerEntityManagerFactoryBean entityManagerFactory = new LocalContainerEntityManagerFactoryBean();
        entityManagerFactory.setDataSource(dataSource);
        entityManagerFactory.setPackagesToScan(ENTITY_PACKAGE);
        entityManagerFactory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        final Properties additionalProperties = new Properties();
        // Stops Hibernate from reading JDBC metadata for defaults at startup, leaving the dialect
        // to come from the next property.
        additionalProperties.put("hibernate.temp.use_jdbc_metadata_defaults", "false");
        additionalProperties.put("hibernate.dialect", databaseLoggingDialect);
        entityManagerFactory.setJpaProperties(additionalProperties);
        return entityManagerFactory;
    }
}
