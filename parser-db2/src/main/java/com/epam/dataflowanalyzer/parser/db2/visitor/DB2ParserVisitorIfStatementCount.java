package com.epam.dataflowanalyzer.parser.db2.visitor;

import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParser;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParserBaseVisitor;

/**
 * Each SQL PL IF statement adds 1, its ELSEIF branches included. Children are still visited, so
 * nested IF statements count too.
 */
public class DB2ParserVisitorIfStatementCount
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
  public Integer visitSqlplIfStatement(DB2zSQLParser.SqlplIfStatementContext ctx) {
    return 1 + super.visitSqlplIfStatement(ctx);
  }
}
