/*
 * Spring configuration that scans its own package for components and registers LogProperties as a
 * configuration-properties bean.
 */
package com.epam.dataflowanalyzer.commons.logging.bootstrap;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
@EnableConfigurationProperties(LogProperties.class)
public class LoggingBootstrapConfiguration {
}
