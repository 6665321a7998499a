/*
 * Spring configuration scanning this package and subpackages, registering components such as
 * DB2ParseTreeProvider.
 */
package com.epam.dataflowanalyzer.parser.db2;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class Db2ParserConfiguration {

}
