package com.epam.dataflowanalyzer.parser.db2.visitor;

import com.epam.dataflowanalyzer.commons.core.collection.SetUtils;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntityType;
import com.epam.dataflowanalyzer.commons.parser.model.entity.ParseEntityReferenceType;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParser;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParserBaseVisitor;

import java.util.List;
import java.util.Set;

import org.antlr.v4.runtime.ParserRuleContext;
import org.apache.commons.lang3.StringUtils;

public class DB2ParserVisitorParseEntities extends DB2zSQLParserBaseVisitor<Set<ParseEntity>> {

  @Override
  protected Set<ParseEntity> defaultResult() {
    // The default is immutable, so aggregation must build a new set rather than add to its
    // arguments.
    return Set.of();
  }

  @Override
  protected Set<ParseEntity> aggregateResult(
      Set<ParseEntity> aggregate, Set<ParseEntity> nextResult) {
    return SetUtils.union(aggregate, nextResult);
  }

  @Override
  public Set<ParseEntity> visitTableName(DB2zSQLParser.TableNameContext ctx) {
    // The nearest enclosing trigger, insert, update or delete decides whether the name is
    // recorded. The match is on the exact class, so subclasses are not recognised.
    ParserRuleContext closestParent = closestParent(
        ctx, List.of(
            DB2zSQLParser.TriggerDefinitionContext.class, DB2zSQLParser.InsertStatementContext.class,
            DB2zSQLParser.UpdateStatementContext.class, DB2zSQLParser.DeleteStatementContext.class
        )
    );
    // Inside a trigger definition the name itself is not recorded. Only entities found among its
    // children are.
    if (closestParent instanceof DB2zSQLParser.TriggerDefinitionContext) {
      return super.visitTableName(ctx);
    }

    // Children of the table name are not visited. Only the target of an INSERT, UPDATE, DELETE or
    // MERGE (the statement's own table name, not a USING source or a table of a nested SELECT) is
    // MODIFY; every other table is READ.
    return Set.of(ParseEntity.create(ctx.getText(), ctx.getParent() instanceof DB2zSQLParser.MergeStatementContext
        || ctx.getParent() instanceof DB2zSQLParser.InsertStatementContext
        || ctx.getParent() instanceof DB2zSQLParser.UpdateStatementContext
        || ctx.getParent() instanceof DB2zSQLParser.DeleteStatementContext
        ? ParseEntityReferenceType.MODIFY : ParseEntityReferenceType.READ, ParseEntityType.TABLE));
  }

  @Override
  public Set<ParseEntity> visitAlterTableName(DB2zSQLParser.AlterTableNameContext ctx) {
    return Set.of(ParseEntity.create(
        ctx.getText(),
        ParseEntityReferenceType.MODIFY,
        ParseEntityType.TABLE
    ));
  }

  @Override
  public Set<ParseEntity> visitFunctionInvocation(DB2zSQLParser.FunctionInvocationContext ctx) {
    String text = ctx.getText();
    String functionId;
    // The id is the text before the first "(". getText joins tokens without whitespace, so "SUBSTR
    // ( A , 1 )" gives "SUBSTR".
    if (text.contains("(")) {
      functionId = StringUtils.substringBefore(text, "(");
    } else {
      functionId = text;
    }
    Set<ParseEntity> current = Set.of(
        ParseEntity.create(functionId, ParseEntityReferenceType.CALL, ParseEntityType.ROUTINE)
    );
    Set<ParseEntity> children = super.visitFunctionInvocation(ctx);
    return aggregateResult(current, children);
  }

  /**
   * Starts at the parent, so ctx itself never matches. Returns null when no ancestor has one of
   * the classes.
   */
  private ParserRuleContext closestParent(ParserRuleContext ctx, List<Class<?>> parentClasses) {
    ParserRuleContext currParent = ctx.getParent();
    while (currParent != null) {
      if (parentClasses.contains(currParent.getClass())) {
        return currParent;
      }
      currParent = currParent.getParent();
    }

    return null;
  }
}
