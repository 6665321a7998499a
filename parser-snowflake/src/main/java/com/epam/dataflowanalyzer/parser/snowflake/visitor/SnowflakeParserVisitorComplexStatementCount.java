/*
 * Counts OVER clauses, UNION statements and WITH expressions in a parse tree. Each matching node
 * adds one plus whatever its subtree holds, so nested constructs all count.
 */
package com.epam.dataflowanalyzer.parser.snowflake.visitor;

import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParser;
import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParserBaseVisitor;

public class SnowflakeParserVisitorComplexStatementCount extends SnowflakeParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        // Leaves and non-matching nodes with no matches below them contribute zero, and children
        // are summed.
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitOver_clause(SnowflakeParser.Over_clauseContext ctx) {
        // A UNION whose two branches each use one window function with OVER yields 1 + 2 = 3.
        return 1 + super.visitOver_clause(ctx);
    }

    @Override
    public Integer visitUnion_statement(SnowflakeParser.Union_statementContext ctx) {
        return 1 + super.visitUnion_statement(ctx);
    }

    @Override
    public Integer visitWith_expression(SnowflakeParser.With_expressionContext ctx) {
        return 1 + super.visitWith_expression(ctx);
    }
}
