package com.epam.dataflowanalyzer.parser.snowflake.visitor;

import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParser;
import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParserBaseVisitor;

/**
 * Counts CASE expressions. Nested ones count too, so a CASE inside a CASE gives 2.
 */
public class SnowflakeParserVisitorCaseExpressionCount extends SnowflakeParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitCase_expression(SnowflakeParser.Case_expressionContext ctx) {
        return 1 + super.visitCase_expression(ctx);
    }
}
