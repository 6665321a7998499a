package com.epam.dataflowanalyzer.parser.db2.visitor;

import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParser;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParserBaseVisitor;

/**
 * Each CASE expression and each SQL PL CASE statement adds 1. Children are still visited, so a
 * CASE inside another CASE counts too.
 */
public class DB2ParserVisitorCaseStatementCount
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
  public Integer visitCaseExpression(DB2zSQLParser.CaseExpressionContext ctx) {
    return 1 + super.visitCaseExpression(ctx);
  }

  @Override
  public Integer visitSqlplCaseStatement(DB2zSQLParser.SqlplCaseStatementContext ctx) {
    return 1 + super.visitSqlplCaseStatement(ctx);
  }
}
