/*
 * Counts EXECUTE IMMEDIATE statements in a PL/SQL parse tree. Each node starts at 0 and child
 * results are summed, so every Execute_immediate node adds one.
 */
package com.epam.dataflowanalyzer.parser.oracle.visitor;

import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParser;
import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParserBaseVisitor;

public class PlSqlParserVisitorExecCount extends PlSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitExecute_immediate(PlSqlParser.Execute_immediateContext ctx) {
        // Adds one, then visits the children so that nested occurrences are counted too.
        return 1 + super.visitExecute_immediate(ctx);
    }
}
