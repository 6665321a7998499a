/*
 * Sums integer results up a DB2 parse tree, starting from 0 at every node that has no children.
 */
package com.epam.dataflowanalyzer.parser.db2.visitor;

import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParser;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParserBaseVisitor;

/**
 * Each comma-separated FROM list adds 1, however many tables it joins.
 */
public class DB2ParserVisitorNonAnsiJoinCount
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
  public Integer visitNonAnsiJoin(DB2zSQLParser.NonAnsiJoinContext ctx) {
    // super still visits the children, so a nonAnsiJoin node nested inside this one adds its own
    // 1.
    return 1 + super.visitNonAnsiJoin(ctx);
  }
}
