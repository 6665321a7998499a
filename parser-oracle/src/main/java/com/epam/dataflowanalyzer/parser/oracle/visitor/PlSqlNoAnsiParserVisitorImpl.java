/*
 * Counts, across a PL/SQL parse tree, the `table_ref_list` nodes that have a direct comma child.
 * Results are summed from a default of 0.
 */
package com.epam.dataflowanalyzer.parser.oracle.visitor;

import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParser;
import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParserBaseVisitor;

import org.antlr.v4.runtime.tree.ParseTree;

public class PlSqlNoAnsiParserVisitorImpl extends PlSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitTable_ref_list(PlSqlParser.Table_ref_listContext ctx) {
        // Only direct children are checked, so a list counts once however many commas it has.
        // Nested lists are still visited and counted by the `super` call.
        for (ParseTree child : ctx.children) {
            if (child.getText().equals(",")) {
                return 1 + super.visitTable_ref_list(ctx);
            }
        }

        return super.visitTable_ref_list(ctx);
    }
}
