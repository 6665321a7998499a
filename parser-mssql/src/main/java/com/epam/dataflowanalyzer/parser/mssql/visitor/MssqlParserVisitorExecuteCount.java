/*
 * Counts EXEC statements in a T-SQL parse tree: each node returns the sum of its children's
 * counts, starting at 0, so the root holds the script's total.
 */
package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;

/**
 * Each EXEC or EXECUTE adds 1, including the EXEC that feeds an INSERT.
 */
public class MssqlParserVisitorExecuteCount extends TSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitExecute_statement(TSqlParser.Execute_statementContext ctx) {
        // The 1 for this node is added to the sum from its children.
        return 1 + super.visitExecute_statement(ctx);
    }
}
