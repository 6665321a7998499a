/*
 * Counts DELETE statements in a PL/SQL parse tree. Each node starts at 0 and child results are
 * summed, so every Delete_statement node adds one.
 */
package com.epam.dataflowanalyzer.parser.oracle.visitor;

import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParser;
import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParserBaseVisitor;

public class PlSqlParserVisitorDeleteStatementCount extends PlSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitDelete_statement(PlSqlParser.Delete_statementContext ctx) {
        // Adds one, then visits the children so that any DELETE nested below is counted too.
        return 1 + super.visitDelete_statement(ctx);
    }
}
