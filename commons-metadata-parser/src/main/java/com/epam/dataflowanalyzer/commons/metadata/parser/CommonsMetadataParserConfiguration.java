/*
 * Spring configuration that scans this package and its subpackages for components and binds
 * DatabaseParserLengthProperties from external properties.
 */
package com.epam.dataflowanalyzer.commons.metadata.parser;

import com.epam.dataflowanalyzer.commons.metadata.parser.properties.DatabaseParserLengthProperties;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
@EnableConfigurationProperties(DatabaseParserLengthProperties.class)
public class CommonsMetadataParserConfiguration {
}
