/*
 * Counts WHILE loops in a T-SQL parse tree: each node sums its children's results starting from 0,
 * so visiting the root gives the total.
 */
package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;

/**
 * Each WHILE loop adds 1. Children are still visited, so nested loops count too.
 */
public class MssqlParserVisitorWhileStatementCount extends TSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitWhile_statement(TSqlParser.While_statementContext ctx) {
        // The IF inside the test script's loop body is visited but adds nothing here.
        return 1 + super.visitWhile_statement(ctx);
    }
}
