package com.epam.dataflowanalyzer.parser.db2.visitor;

import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParser;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParserBaseVisitor;

/**
 * Each DELETE statement adds 1. The DELETE of a MERGE clause is part of the MERGE and adds nothing.
 */
public class DB2ParserVisitorDeleteStatementCount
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
  public Integer visitDeleteStatement(DB2zSQLParser.DeleteStatementContext ctx) {
    return 1 + super.visitDeleteStatement(ctx);
  }
}
