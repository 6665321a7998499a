/*
 * Exposes the list of type names configured for a parser.
 */
package com.epam.dataflowanalyzer.commons.parser.properties;

import java.util.List;

public interface ParserProperties {
    List<String> getTypes();
}
