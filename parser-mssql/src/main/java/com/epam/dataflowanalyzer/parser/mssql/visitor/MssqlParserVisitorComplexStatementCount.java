/*
 * Counts the OVER clauses, UNION parts and WITH expressions in a T-SQL parse tree. Sibling counts
 * are summed, starting from 0.
 */
package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;

public class MssqlParserVisitorComplexStatementCount extends TSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitOver_clause(TSqlParser.Over_clauseContext ctx) {
        // Each override adds 1 to the count its children produce. For example, a WITH expression
        // whose query holds one UNION totals 2.
        return 1 + super.visitOver_clause(ctx);
    }

    @Override
    public Integer visitSql_union(TSqlParser.Sql_unionContext ctx) {
        return 1 + super.visitSql_union(ctx);
    }

    @Override
    public Integer visitWith_expression(TSqlParser.With_expressionContext ctx) {
        return 1 + super.visitWith_expression(ctx);
    }
}
