package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;

/**
 * Each DELETE statement adds 1. Children are still visited, so DELETEs inside a procedure count too.
 */
public class MssqlParserVisitorDeleteStatementCount extends TSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitDelete_statement(TSqlParser.Delete_statementContext ctx) {
        return 1 + super.visitDelete_statement(ctx);
    }
}
