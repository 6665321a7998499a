package com.epam.dataflowanalyzer.parser.db2.visitor;

import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParser;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParserBaseVisitor;

/**
 * Each select statement adds 1. Children are still visited, so a select inside an INSERT, a
 * view or a cursor counts too; subqueries inside a select are part of it and add nothing.
 */
public class DB2ParserVisitorSelectStatementCount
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
  public Integer visitSelectStatement(DB2zSQLParser.SelectStatementContext ctx) {
    return 1 + super.visitSelectStatement(ctx);
  }
}
