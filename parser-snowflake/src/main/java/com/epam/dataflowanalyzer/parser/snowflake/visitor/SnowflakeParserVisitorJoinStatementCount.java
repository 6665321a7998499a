package com.epam.dataflowanalyzer.parser.snowflake.visitor;

import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParser;
import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParserBaseVisitor;

/**
 * Counts JOIN clauses. Tables listed with commas in FROM are not join clauses and add 0.
 */
public class SnowflakeParserVisitorJoinStatementCount extends SnowflakeParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitJoin_clause(SnowflakeParser.Join_clauseContext ctx) {
        return 1 + super.visitJoin_clause(ctx);
    }
}
