/*
 * A parse result that exposes the syntax errors gathered while producing it.
 */
package com.epam.dataflowanalyzer.commons.parser.output;

import com.epam.dataflowanalyzer.commons.parser.exception.ParsingException;

import java.util.List;

public interface ParseOutput {
    List<ParsingException> getParsingErrors();
}
