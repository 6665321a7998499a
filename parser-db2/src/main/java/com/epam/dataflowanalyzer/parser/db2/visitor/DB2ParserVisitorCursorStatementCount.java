/*
 * ANTLR visitor that counts DECLARE CURSOR statements in a DB2 parse tree. Every node starts at 0
 * and sums its children's counts. A declare-cursor node adds 1 to the sum, so calling visit on the
 * root gives the total.
 */
package com.epam.dataflowanalyzer.parser.db2.visitor;

import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParser;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParserBaseVisitor;

/**
 * Each DECLARE CURSOR statement adds 1, inside a procedure body or on its own.
 */
public class DB2ParserVisitorCursorStatementCount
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
  public Integer visitDeclareCursorStatement(DB2zSQLParser.DeclareCursorStatementContext ctx) {
    // Visiting the children through super keeps counting any declaration nested below this one.
    return 1 + super.visitDeclareCursorStatement(ctx);
  }
}
