package com.epam.dataflowanalyzer.commons.statistics;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Configuration for the statistics module.
 * <p>
 * It scans the statistics service and related parts with {@link ComponentScan}.
 */
@Configuration
@ComponentScan
public class StatisticsConfiguration {
}
