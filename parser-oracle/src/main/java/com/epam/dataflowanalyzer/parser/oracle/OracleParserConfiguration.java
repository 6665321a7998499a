/*
 * Spring configuration that component-scans this package and its subpackages for beans.
 */
package com.epam.dataflowanalyzer.parser.oracle;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class OracleParserConfiguration {
}
