/*
 * Counts cursor declarations in a T-SQL parse tree by summing child results from 0 upward; the
 * test script's single DECLARE cur CURSOR gives 1.
 */
package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;

/**
 * Each DECLARE ... CURSOR adds 1.
 */
public class MssqlParserVisitorCursorDeclarationCount extends TSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitDeclare_cursor(TSqlParser.Declare_cursorContext ctx) {
        // super still visits the declaration's children.
        return 1 + super.visitDeclare_cursor(ctx);
    }
}
