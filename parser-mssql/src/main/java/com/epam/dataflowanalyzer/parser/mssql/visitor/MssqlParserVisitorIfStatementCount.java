/*
 * Counts IF statements in a T-SQL parse tree by summing child results from 0 up to the root.
 */
package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;

/**
 * Each IF adds 1. Children are still visited, so an ELSE IF counts 2.
 */
public class MssqlParserVisitorIfStatementCount extends TSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitIf_statement(TSqlParser.If_statementContext ctx) {
        // In the test script the one IF inside the WHILE gives 1; being nested does not hide it
        // from the count.
        return 1 + super.visitIf_statement(ctx);
    }
}
