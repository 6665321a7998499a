/*
 * Counts how many nodes of six grammar rules appear in a PL/SQL parse tree: subquery factoring,
 * `OVER`, subquery operation part, `CYCLE`, start part and hierarchical query. Child results are
 * summed from a default of 0. Each override adds 1 and still visits its children, so nested
 * occurrences are counted too.
 */
package com.epam.dataflowanalyzer.parser.oracle.visitor;

import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParser;
import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParserBaseVisitor;

public class PlSqlParserVisitorComplexStatementCount extends PlSqlParserBaseVisitor<Integer> {

    @Override
    protected Integer defaultResult() {
        return 0;
    }

    @Override
    protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
        return aggregate + nextResult;
    }

    @Override
    public Integer visitSubquery_factoring_clause(PlSqlParser.Subquery_factoring_clauseContext ctx) {
        // For example, a factoring clause whose subquery uses an analytic `OVER` clause yields 2.
        return 1 + super.visitSubquery_factoring_clause(ctx);
    }

    @Override
    public Integer visitOver_clause(PlSqlParser.Over_clauseContext ctx) {
        return 1 + super.visitOver_clause(ctx);
    }

    @Override
    public Integer visitSubquery_operation_part(PlSqlParser.Subquery_operation_partContext ctx) {
        return 1 + super.visitSubquery_operation_part(ctx);
    }

    @Override
    public Integer visitCycle_clause(PlSqlParser.Cycle_clauseContext ctx) {
        return 1 + super.visitCycle_clause(ctx);
    }

    @Override
    public Integer visitStart_part(PlSqlParser.Start_partContext ctx) {
        return 1 + super.visitStart_part(ctx);
    }

    @Override
    public Integer visitHierarchical_query_clause(PlSqlParser.Hierarchical_query_clauseContext ctx) {
        return 1 + super.visitHierarchical_query_clause(ctx);
    }
}
