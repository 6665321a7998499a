/*
 * Counts join clauses in a PL/SQL parse tree. Each node starts at 0 and child results are summed,
 * so every Join_clause node adds one.
 */
package com.epam.dataflowanalyzer.parser.oracle.visitor;

import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParser;
import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParserBaseVisitor;

public class PlSqlParserVisitorJoinStatementCount extends PlSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitJoin_clause(PlSqlParser.Join_clauseContext ctx) {
        // Adds one, then visits the children so that joins inside this clause are counted too.
        return 1 + super.visitJoin_clause(ctx);
    }
}
