/*
 * Counts IFF expressions and IF SUSPENDED, IF EXISTS and IF NOT EXISTS clauses in a parse tree.
 * Results start at zero and child counts are summed, so any node's result is the total of matches
 * in its subtree.
 */
package com.epam.dataflowanalyzer.parser.snowflake.visitor;

import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParser;
import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParserBaseVisitor;

public class SnowflakeParserVisitorIfStatementCount extends SnowflakeParserBaseVisitor<Integer> {
    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitIff_expr(SnowflakeParser.Iff_exprContext ctx) {
        // Calling visitChildren keeps counting inside the IFF, so IFF(a, IFF(b, 1, 2), 3) yields 1
        // + 1 = 2.
        return 1 + visitChildren(ctx);
    }

    @Override
    public Integer visitIf_suspended(SnowflakeParser.If_suspendedContext ctx) {
        return 1 + visitChildren(ctx);
    }

    @Override
    public Integer visitIf_exists(SnowflakeParser.If_existsContext ctx) {
        // An IF EXISTS clause counts once, plus any matches found among its children.
        return 1 + visitChildren(ctx);
    }

    @Override
    public Integer visitIf_not_exists(SnowflakeParser.If_not_existsContext ctx) {
        return 1 + visitChildren(ctx);
    }
}
