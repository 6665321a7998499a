/*
 * Walks a DB2 parse tree and returns an integer per node: leaves give 0, a node sums its
 * children's results, so visiting the root yields the script's total.
 */
package com.epam.dataflowanalyzer.parser.db2.visitor;

import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParser;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParserBaseVisitor;

/**
 * Each EXECUTE (prepared or IMMEDIATE) and each CALL statement adds 1.
 */
public class DB2ParserVisitorExecCount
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
  public Integer visitExecuteStatement(DB2zSQLParser.ExecuteStatementContext ctx) {
    // The 1 is added on top of the children's sum, so a nested statement still counts.
    return 1 + super.visitExecuteStatement(ctx);
  }

  @Override
  public Integer visitCallStatement(DB2zSQLParser.CallStatementContext ctx) {
    return 1 + super.visitCallStatement(ctx);
  }
}
