/*
 * Sums a count over a Snowflake parse tree: defaultResult gives 0 for leaves and unmatched rules,
 * aggregateResult adds each child's count, and the UPDATE override puts 1 on top of its subtree's
 * sum.
 */
package com.epam.dataflowanalyzer.parser.snowflake.visitor;

import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParser;
import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParserBaseVisitor;

/**
 * Counts UPDATE statements. Each match adds 1 plus any matches nested inside it.
 */
public class SnowflakeParserVisitorUpdateStatementCount extends SnowflakeParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitUpdate_statement(SnowflakeParser.Update_statementContext ctx) {
        // Two UPDATE statements give 1 + 1 = 2.
        return 1 + super.visitUpdate_statement(ctx);
    }
}
