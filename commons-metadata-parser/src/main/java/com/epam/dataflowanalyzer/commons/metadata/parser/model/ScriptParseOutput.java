/*
 * Carries the results of parsing one script: parse errors, control-flow and function counts, a
 * dynamic SQL flag, and sets of imported scripts, external functions and queries. Lombok generates
 * the accessors, and the chained setters return this.
 */
package com.epam.dataflowanalyzer.commons.metadata.parser.model;

import com.epam.dataflowanalyzer.commons.parser.exception.ParsingException;
import com.epam.dataflowanalyzer.commons.parser.output.ParseOutput;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ScriptParseOutput implements ParseOutput {

    /**
     * Defaults to an immutable empty list, so replace it through the setter instead of adding to
     * it.
     */
    private List<ParsingException> parsingErrors = Collections.emptyList();

    private int queryResultAssignmentsCount;

    private boolean hasDynamicSql;

    private int commentedCharactersCount;

    private int breakStatementCount;

    private int doStatementCount;

    private int forStatementCount;

    private int functionCallCount;

    private int functionCount;

    private int gotoStatementCount;

    private int ifStatementCount;

    private int labelStatementCount;

    private int repeatStatementCount;

    private int whileStatementCount;

    private int scriptArgumentCount;

    private int emitsArgumentCount;

    /**
     * Stays null until set, unlike scriptQueries.
     */
    private Set<String> importScripts;

    private Set<String> externalFunctions;

    private Set<String> scriptQueries = Collections.emptySet();
}
