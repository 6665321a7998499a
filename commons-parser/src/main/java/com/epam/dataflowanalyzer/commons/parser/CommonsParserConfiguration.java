package com.epam.dataflowanalyzer.commons.parser;

import com.epam.dataflowanalyzer.commons.parser.processor.ProcessorResolverProperties;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * The type Commons parser configuration.
 */
@Configuration
@ComponentScan
@EnableConfigurationProperties(ProcessorResolverProperties.class)
public class CommonsParserConfiguration {

}
