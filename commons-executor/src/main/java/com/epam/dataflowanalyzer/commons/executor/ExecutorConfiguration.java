/*
 * Spring configuration that scans this package and its subpackages for beans and loads
 * properties.yml from the classpath.
 */
package com.epam.dataflowanalyzer.commons.executor;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

@Configuration
@ComponentScan
@PropertySource("classpath:properties.yml")
public class ExecutorConfiguration {
}
