/*
 * Counts CROSS JOINs and join parts in a T-SQL parse tree. Sibling counts are summed, starting
 * from 0.
 */
package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;

public class MssqlParserVisitorJoinStatementCount extends TSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitCross_join(TSqlParser.Cross_joinContext ctx) {
        // Each match adds 1 to the count from its children, so a join part whose subquery contains
        // one more join part totals 2.
        return 1 + super.visitCross_join(ctx);
    }

    @Override
    public Integer visitJoin_part(TSqlParser.Join_partContext ctx) {
        return 1 + super.visitJoin_part(ctx);
    }
}
