/*
 * Spring configuration that scans this package and its subpackages for components and binds the
 * stream and retry property classes.
 */
package com.epam.dataflowanalyzer.commons.core;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
@EnableConfigurationProperties({StreamProperties.class, RetryProperties.class})
public class CommonsCoreConfiguration {
}
