/*
 * Counts SELECT statements and UNION parts in a T-SQL parse tree. Sibling counts are summed,
 * starting from 0.
 */
package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;

public class MssqlParserVisitorSelectStatementCount extends TSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitSelect_statement(TSqlParser.Select_statementContext ctx) {
        // Each match adds 1 to the count from its children, so nested SELECTs are counted too.
        return 1 + super.visitSelect_statement(ctx);
    }

    @Override
    public Integer visitSql_union(TSqlParser.Sql_unionContext ctx) {
        // A UNION adds its own 1 on top of any SELECT statements found inside it.
        return 1 + super.visitSql_union(ctx);
    }
}
