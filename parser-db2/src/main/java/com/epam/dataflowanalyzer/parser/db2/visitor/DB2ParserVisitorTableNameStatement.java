/*
 * Collects the text of every table name in a parse tree into a set of strings, merging the sets
 * returned by child nodes. Repeated names collapse into a single entry.
 */
package com.epam.dataflowanalyzer.parser.db2.visitor;

import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParser;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParserBaseVisitor;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Set;

public class DB2ParserVisitorTableNameStatement extends DB2zSQLParserBaseVisitor<Set<String>> {

  @Override
  protected Set<String> defaultResult() {
    return Collections.emptySet();
  }

  @Override
  protected Set<String> aggregateResult(Set<String> aggregate, Set<String> nextResult) {
    // Sets.union is only a view, so it is copied into a new HashSet at each merge.
    return Sets.newHashSet(Sets.union(aggregate, nextResult));
  }

  @Override
  public Set<String> visitTableName(DB2zSQLParser.TableNameContext ctx) {
    // Children are not visited; the name is kept exactly as parsed, so names that differ in case
    // or qualification stay separate.
    return Set.of(ctx.getText());
  }
}
