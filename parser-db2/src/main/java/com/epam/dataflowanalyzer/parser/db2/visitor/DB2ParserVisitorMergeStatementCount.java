/*
 * Sums over a DB2 parse tree: each node's result is the sum of its children's, starting from 0, so
 * visiting the root yields the whole script's MERGE count.
 */
package com.epam.dataflowanalyzer.parser.db2.visitor;

import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParser;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParserBaseVisitor;

/**
 * Each MERGE statement adds 1.
 */
public class DB2ParserVisitorMergeStatementCount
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
  public Integer visitMergeStatement(DB2zSQLParser.MergeStatementContext ctx) {
    return 1 + super.visitMergeStatement(ctx);
  }
}
