/*
 * Lets Spring pick up components in this package and its subpackages.
 */
package com.epam.dataflowanalyzer.parser.mssql;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class MssqlParserConfiguration {

}
