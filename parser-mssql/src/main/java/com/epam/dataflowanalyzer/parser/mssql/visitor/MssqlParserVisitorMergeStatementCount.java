package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;

/**
 * Each MERGE adds 1. Its WHEN ... THEN UPDATE, DELETE and INSERT actions are not counted as statements.
 */
public class MssqlParserVisitorMergeStatementCount extends TSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitMerge_statement(TSqlParser.Merge_statementContext ctx) {
        return 1 + super.visitMerge_statement(ctx);
    }
}
