/*
 * Spring configuration that registers components found in this package and its subpackages.
 */
package com.epam.dataflowanalyzer.parser.snowflake;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class SnowflakeParserConfiguration {
}
