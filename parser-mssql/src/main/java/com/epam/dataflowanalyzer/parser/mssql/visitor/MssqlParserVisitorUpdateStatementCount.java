package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;

/**
 * Each UPDATE statement adds 1. Children are still visited, so UPDATEs inside a procedure count too.
 */
public class MssqlParserVisitorUpdateStatementCount extends TSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitUpdate_statement(TSqlParser.Update_statementContext ctx) {
        return 1 + super.visitUpdate_statement(ctx);
    }
}
