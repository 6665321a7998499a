package com.epam.dataflowanalyzer.commons.session;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Spring configuration class for session-related properties.
 */
@Configuration
@ComponentScan
@EnableConfigurationProperties(SessionProperties.class)
public class SessionConfiguration {
}
