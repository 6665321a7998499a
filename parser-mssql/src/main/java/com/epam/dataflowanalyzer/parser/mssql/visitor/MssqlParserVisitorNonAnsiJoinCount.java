/*
 * Counts comma-style FROM lists in a T-SQL parse tree, summing child results from 0 up to the
 * root.
 */
package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;

/**
 * Each comma-separated FROM list (FROM a, b) adds 1, however many tables it holds.
 */
public class MssqlParserVisitorNonAnsiJoinCount extends TSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitNon_ansi_join(TSqlParser.Non_ansi_joinContext ctx) {
        // The test script uses only JOIN and no comma list, so it gives 0.
        return 1 + super.visitNon_ansi_join(ctx);
    }
}
