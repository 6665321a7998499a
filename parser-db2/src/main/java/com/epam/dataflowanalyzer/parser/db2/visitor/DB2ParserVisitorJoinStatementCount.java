package com.epam.dataflowanalyzer.parser.db2.visitor;

import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParser;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParserBaseVisitor;

/**
 * Counts the JOIN keywords of each table reference, CROSS JOIN included. Children are still
 * visited, so joins inside a subquery count too.
 */
public class DB2ParserVisitorJoinStatementCount
    extends DB2zSQLParserBaseVisitor<Integer> {

  @Override
  protected Integer defaultResult() {
    return 0;
  }

  @Override
  protected Integer aggregateResult(Integer aggregate, Integer nextResult) {
    return aggregate + nextResult;
  }

  @Override
  public Integer visitTableReference(DB2zSQLParser.TableReferenceContext ctx) {
    return ctx.JOIN().size() + visitChildren(ctx);
  }
}
