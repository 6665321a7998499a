/*
 * Counts CASE expressions in a T-SQL parse tree: each node's result is its children's results
 * summed from 0, so visiting the root gives the script's total.
 */
package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;

/**
 * Each CASE expression adds 1. Children are still visited, so nested CASEs count too.
 */
public class MssqlParserVisitorCaseExpressionCount extends TSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        // A node with no children keeps the 0 from defaultResult.
        return aggregate + nextResult;
    }

    @Override
    public Integer visitCase_expression(TSqlParser.Case_expressionContext ctx) {
        return 1 + super.visitCase_expression(ctx);
    }
}
