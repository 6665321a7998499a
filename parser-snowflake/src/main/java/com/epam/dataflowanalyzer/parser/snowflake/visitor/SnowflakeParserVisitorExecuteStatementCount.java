/*
 * Sums a count over a Snowflake parse tree: defaultResult gives 0 for leaves and unmatched rules,
 * and aggregateResult adds each child's count to the running total.
 */
package com.epam.dataflowanalyzer.parser.snowflake.visitor;

import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParser;
import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParserBaseVisitor;

/**
 * Counts CALL and EXECUTE IMMEDIATE statements. Each match adds 1 plus any matches nested inside it.
 */
public class SnowflakeParserVisitorExecuteStatementCount extends SnowflakeParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitCall(SnowflakeParser.CallContext ctx) {
        return 1 + super.visitCall(ctx);
    }

    @Override
    public Integer visitExecute_immediate(SnowflakeParser.Execute_immediateContext ctx) {
        // Both rules feed one total, so one CALL and one EXECUTE IMMEDIATE give 2.
        return 1 + super.visitExecute_immediate(ctx);
    }
}
