/*
 * Sums a count over a Snowflake parse tree: defaultResult gives 0 for leaves and unmatched rules,
 * and aggregateResult adds each child's count to the running total.
 */
package com.epam.dataflowanalyzer.parser.snowflake.visitor;

import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParser;
import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParserBaseVisitor;

/**
 * Counts single-table and multi-table INSERT statements. Each match adds 1 plus any matches nested
 * inside it.
 */
public class SnowflakeParserVisitorInsertStatementCount extends SnowflakeParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitInsert_statement(SnowflakeParser.Insert_statementContext ctx) {
        return 1 + super.visitInsert_statement(ctx);
    }

    @Override
    public Integer visitInsert_multi_table_statement(SnowflakeParser.Insert_multi_table_statementContext ctx) {
        // Both INSERT forms feed one total, so one single-table and one multi-table INSERT give 2.
        return 1 + super.visitInsert_multi_table_statement(ctx);
    }
}
