/*
 * Counts UPDATE statements in a PL/SQL parse tree. Each node starts at 0 and child results are
 * summed, so every Update_statement node adds one.
 */
package com.epam.dataflowanalyzer.parser.oracle.visitor;

import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParser;
import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParserBaseVisitor;

public class PlSqlParserVisitorUpdateStatementCount extends PlSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitUpdate_statement(PlSqlParser.Update_statementContext ctx) {
        // Adds one, then visits the children so that any UPDATE nested below is counted too.
        return 1 + super.visitUpdate_statement(ctx);
    }
}
