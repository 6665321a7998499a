/*
 * Adds up a complexity score over the parse tree. A point is given for each SELECT with a WITH
 * clause, each CONNECT statement, each ordered OLAP specification, and each kind of set operator
 * found in one fullselect. Counts from child nodes are summed, so nested constructs also score.
 */
package com.epam.dataflowanalyzer.parser.db2.visitor;

import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParser;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParserBaseVisitor;

public class DB2ParserVisitorComplexStatementCount
    extends DB2zSQLParserBaseVisitor<Integer> {

  @Override
  protected Integer defaultResult() {
    // Leaves and rules that are not overridden add nothing.
    return 0;
  }

  @Override
  protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
    return aggregate + nextResult;
  }

  @Override
  public Integer visitSelectStatement(DB2zSQLParser.SelectStatementContext ctx) {
    return ctx.WITH() == null ? visitChildren(ctx) : 1 + visitChildren(ctx);
  }

  @Override
  public Integer visitFullSelect(DB2zSQLParser.FullSelectContext ctx) {
    Integer counter = 0;
    // Each operator kind counts once per fullselect, however often it occurs, so A UNION B UNION C
    // INTERSECT D inside one fullselect adds 2.
    if (!ctx.UNION().isEmpty()) {
      counter++;
    }
    if (!ctx.INTERSECT().isEmpty()) {
      counter++;
    }
    if (!ctx.EXCEPT().isEmpty()) {
      counter++;
    }

    return counter + visitChildren(ctx);
  }

  @Override
  public Integer visitConnectStatement(DB2zSQLParser.ConnectStatementContext ctx) {
    // super visits the children, so nested constructs add their points too.
    return 1 + super.visitConnectStatement(ctx);
  }

  @Override
  public Integer visitOrderedOlapSpecification(DB2zSQLParser.OrderedOlapSpecificationContext ctx) {
    return 1 + super.visitOrderedOlapSpecification(ctx);
  }
}
