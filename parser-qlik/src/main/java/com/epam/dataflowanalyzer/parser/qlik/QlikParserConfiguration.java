package com.epam.dataflowanalyzer.parser.qlik;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Scanning picks up the load-script processor of this package.
 */
@Configuration
@ComponentScan
public class QlikParserConfiguration {
}
