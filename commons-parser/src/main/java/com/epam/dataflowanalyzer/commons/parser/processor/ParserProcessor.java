/*
 * Turns text into a parse result that carries its parsing errors.
 */
package com.epam.dataflowanalyzer.commons.parser.processor;

import com.epam.dataflowanalyzer.commons.parser.output.ParseOutput;

public interface ParserProcessor<T extends ParseOutput> {
    T process(String text);
}
