package com.epam.dataflowanalyzer.parser.snowflake.visitor;

import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParser;
import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParserBaseVisitor;

/**
 * Counts SELECT statements. Each match adds 1, so nested selects and every branch of a set operation count too.
 */
public class SnowflakeParserVisitorSelectStatementCount extends SnowflakeParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitSelect_statement(SnowflakeParser.Select_statementContext ctx) {
        return 1 + super.visitSelect_statement(ctx);
    }
}
