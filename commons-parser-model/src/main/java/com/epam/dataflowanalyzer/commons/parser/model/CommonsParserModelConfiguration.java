/*
 * Spring configuration that component-scans this package and its subpackages for beans.
 */
package com.epam.dataflowanalyzer.commons.parser.model;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class CommonsParserModelConfiguration {
}
