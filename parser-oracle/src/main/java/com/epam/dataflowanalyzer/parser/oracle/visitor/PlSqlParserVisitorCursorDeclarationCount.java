/*
 * Counts cursor declarations in a PL/SQL parse tree. Each node starts at 0 and child results are
 * summed, so every Cursor_declaration node adds one.
 */
package com.epam.dataflowanalyzer.parser.oracle.visitor;

import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParser;
import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParserBaseVisitor;

public class PlSqlParserVisitorCursorDeclarationCount extends PlSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitCursor_declaration(PlSqlParser.Cursor_declarationContext ctx) {
        // Adds one, then visits the children so that nested declarations are counted too.
        return 1 + super.visitCursor_declaration(ctx);
    }
}
