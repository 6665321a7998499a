/*
 * Counts MERGE statements in a PL/SQL parse tree. Each node starts at 0 and child results are
 * summed, so every Merge_statement node adds one.
 */
package com.epam.dataflowanalyzer.parser.oracle.visitor;

import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParser;
import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParserBaseVisitor;

public class PlSqlParserVisitorMergeStatementCount extends PlSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitMerge_statement(PlSqlParser.Merge_statementContext ctx) {
        // Adds one, then visits the children so that any MERGE nested below is counted too.
        return 1 + super.visitMerge_statement(ctx);
    }
}
