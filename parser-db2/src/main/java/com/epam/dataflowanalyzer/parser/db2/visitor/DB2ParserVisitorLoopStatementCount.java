package com.epam.dataflowanalyzer.parser.db2.visitor;

import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParser;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParserBaseVisitor;

/**
 * Each SQL PL LOOP statement adds 1. Children are still visited, so nested loops count too.
 */
public class DB2ParserVisitorLoopStatementCount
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
  public Integer visitSqlplLoopStatement(DB2zSQLParser.SqlplLoopStatementContext ctx) {
    return 1 + super.visitSqlplLoopStatement(ctx);
  }
}
