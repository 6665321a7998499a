/*
 * Sets up the inventory program's own PostgreSQL storage: a lazily created Hikari pool, a JPA
 * entity manager factory over the entity package, and a transaction manager. All three carry the
 * QualifierQlikSenseInventoryStorage tag, which ties them to each other. The JPA repositories in
 * the packages of EngineInfoRepository and ApplicationInfoRepository reach them by bean name. It
 * also builds the ObjectMapper that turns Qlik engine JSON into entities, with two deserializer
 * modifiers combined.
 */
package com.epam.dataflowanalyzer.qliksense;

import com.epam.dataflowanalyzer.commons.json.modifier.CompositeDeserializerModifier;
import com.epam.dataflowanalyzer.commons.json.nested.NestedPropertyDeserializerModifier;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.epam.dataflowanalyzer.qliksense.annotation.QualifierQlikSenseInventoryStorage;
import com.epam.dataflowanalyzer.qliksense.deserializer.QlikObjectBeanDeserializerModifier;
import com.epam.dataflowanalyzer.qliksense.repository.ApplicationInfoRepository;
import com.epam.dataflowanalyzer.qliksense.repository.EngineInfoRepository;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import jakarta.persistence.EntityManagerFactory;

import java.util.List;
import java.util.Properties;

import javax.sql.DataSource;

import org.hibernate.dialect.PostgreSQLDialect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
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
@EnableConfigurationProperties({QlikSenseWebSocketProperties.class, QlikSenseInventoryProperties.class})
@EnableJpaRepositories(basePackageClasses = {EngineInfoRepository.class, ApplicationInfoRepository.class}, transactionManagerRef = "transactionManagerQlikSenseInventoryStorage", entityManagerFactoryRef = "entityManagerFactoryQlikSenseInventoryStorage")
@EnableTransactionManagement
public class QlikSenseInventoryConfiguration {

    private static final Logger log = LoggerFactory.getLogger(QlikSenseInventoryConfiguration.class);
    private static final String ENTITY_PACKAGE = "com.epam.dataflowanalyzer.qliksense.entity";
    private final SessionProperties sessionProperties;
    // The three database-storage settings have no default, so the context fails to start if any is
    // missing.
    @Value("${database-storage.url}")
    private String databaseStorageDatasourceUrl;
    @Value("${database-storage.username}")
    private String databaseStorageDatasourceUsername;
    @Value("${database-storage.password}")
    private String databaseStorageDatasourcePassword;
    // The Hibernate settings are kept as strings and handed to Hibernate unchanged.
    @Value("${hibernate.show_sql:false}")
    private String hibernateShowSql;
    // Gates the four batch-related settings below; they are read either way but passed on only
    // when this is true.
    @Value("${hibernate.batching.enabled:false}")
    private Boolean batchingEnabled;
    @Value("${hibernate.jdbc.batch_size:50}")
    private String hibernateJdbcBatchSize;
    @Value("${hibernate.order_inserts:true}")
    private String hibernateOrderInserts;
    @Value("${hibernate.order_updates:true}")
    private String hibernateOrderUpdates;
    @Value("${hibernate.generate_statistics:false}")
    private String hibernateGenerateStatistics;

    // Lazy defers opening the pool until something first needs a connection; close is called on
    // context shutdown to release the pooled connections.
    @Lazy
    @Bean(destroyMethod = "close")
    @QualifierQlikSenseInventoryStorage
    public HikariDataSource dataSourceQlikSenseInventoryStorage() {
        final HikariConfig config = new HikariConfig();
        config.setJdbcUrl(databaseStorageDatasourceUrl);
        config.setUsername(databaseStorageDatasourceUsername);
        config.setPassword(databaseStorageDatasourcePassword);
        // A caller waits up to 300000 ms, five minutes, for a free connection; at most 10
        // connections are open, and the idle timeout is 15000 ms, 15 seconds.
        config.setConnectionTimeout(300_000);
        config.setMaximumPoolSize(10);
        config.setIdleTimeout(15_000);
        // Auto-commit is off, so changes are committed through the JPA transaction manager, not
        // per statement.
        config.setAutoCommit(false);
        return new HikariDataSource(config);
    }

    @Bean
    @QualifierQlikSenseInventoryStorage
    public JpaTransactionManager transactionManagerQlikSenseInventoryStorage(@QualifierQlikSenseInventoryStorage EntityManagerFactory entityManagerFactory) {
        return new JpaTransactionManager(entityManagerFactory);
    }

    @Bean
    @QualifierQlikSenseInventoryStorage
    public LocalContainerEntityManagerFactoryBean entityManagerFactoryQlikSenseInventoryStorage(
        @QualifierQlikSenseInventoryStorage DataSource dataSource) {
        final LocalContainerEntityManagerFactoryBean entityManagerFactory = new LocalContainerEntityManagerFactoryBean();
        entityManagerFactory.setDataSource(dataSource);
        entityManagerFactory.setPackagesToScan(ENTITY_PACKAGE);
        entityManagerFactory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());

        final Properties additionalProperties = new Properties();
        // The dialect is set explicitly, with JDBC metadata defaults turned off, so Hibernate does
        // not derive the dialect from database metadata.
        additionalProperties.put("hibernate.temp.use_jdbc_metadata_defaults", "false");
        additionalProperties.put("hibernate.dialect", PostgreSQLDialect.class.getName());
        additionalProperties.put("hibernate.show_sql", hibernateShowSql);
        // With the defaults and batching on, Hibernate groups up to 50 statements per JDBC batch
        // and orders inserts and updates; with it off, Hibernate keeps its own defaults for all
        // four.
        if (batchingEnabled) {
            additionalProperties.put("hibernate.jdbc.batch_size", hibernateJdbcBatchSize);
            additionalProperties.put("hibernate.order_inserts", hibernateOrderInserts);
            additionalProperties.put("hibernate.order_updates", hibernateOrderUpdates);
            additionalProperties.put("hibernate.generate_statistics", hibernateGenerateStatistics);
        }
        entityManagerFactory.setJpaProperties(additionalProperties);

        return entityManagerFactory;
    }

    @Bean
    public ObjectMapper jsonMapper() {
        final SimpleModule module = new SimpleModule();

        // SimpleModule holds a single deserializer modifier, so both modifiers are wrapped in one
        // composite; the Qlik one is given the session settings.
        final var modifiers = new CompositeDeserializerModifier(
            List.of(
                new QlikObjectBeanDeserializerModifier(sessionProperties),
                new NestedPropertyDeserializerModifier()
            )
        );
        module.setDeserializerModifier(modifiers);
        // Unknown-property failures are disabled, so JSON fields with no matching entity property
        // are ignored when the executor converts nodes to entities.
        return JsonMapper.builder()
                         .addModule(module)
                         .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                         .build();
    }

    // The session settings are injected only for the Qlik deserializer modifier built in
    // jsonMapper.
    public QlikSenseInventoryConfiguration(SessionProperties sessionProperties) {
        this.sessionProperties = sessionProperties;
    }
}
