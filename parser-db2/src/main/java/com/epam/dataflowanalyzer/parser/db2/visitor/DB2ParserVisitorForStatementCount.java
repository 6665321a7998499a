package com.epam.dataflowanalyzer.parser.db2.visitor;

import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParser;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParserBaseVisitor;

/**
 * Each SQL PL FOR statement adds 1. Children are still visited, so nested FOR statements count
 * too.
 */
public class DB2ParserVisitorForStatementCount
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
  public Integer visitSqlplForStatement(DB2zSQLParser.SqlplForStatementContext ctx) {
    return 1 + super.visitSqlplForStatement(ctx);
  }
}
