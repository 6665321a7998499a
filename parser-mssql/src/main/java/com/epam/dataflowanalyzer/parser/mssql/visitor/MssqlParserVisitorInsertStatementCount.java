package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;

/**
 * Each INSERT statement adds 1. Children are still visited, so INSERTs inside a procedure count too.
 */
public class MssqlParserVisitorInsertStatementCount extends TSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitInsert_statement(TSqlParser.Insert_statementContext ctx) {
        return 1 + super.visitInsert_statement(ctx);
    }
}
