/*
 * Spring configuration that component-scans this class's package and its subpackages for beans.
 */
package com.epam.dataflowanalyzer.commons.metadata;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class CommonsMetadataConfiguration {

}
