/*
 * Walks a Snowflake SQL parse tree and collects, in one set, the tables, views and routines that a
 * script touches, each tagged READ or MODIFY. It relies on the ANTLR base visitor: visiting a node
 * first visits its children, starting from defaultResult and folding in each child's set through
 * aggregateResult. An override that calls super therefore gets every entity found below its node,
 * then adds its own. Most overrides add the statement's object_name with a fixed reference type
 * and entity type. FROM lists, and the creation of views, functions and procedures, first look up
 * an enclosing statement through ParserUtils.closestParent to decide whether to record anything
 * and with which reference. The class has no fields, so no state is carried between visits.
 */
package com.epam.dataflowanalyzer.parser.snowflake.visitor;

import com.epam.dataflowanalyzer.commons.core.collection.SetUtils;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntityType;
import com.epam.dataflowanalyzer.commons.parser.model.entity.ParseEntityReferenceType;
import com.epam.dataflowanalyzer.commons.parser.utils.ParserUtils;
import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParser;
import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParserBaseVisitor;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.antlr.v4.runtime.ParserRuleContext;

/**
 * Every visit returns a Set, so an entity reported from two places is kept once, as far as
 * ParseEntity equality treats the two as the same.
 */
public class SnowflakeParserVisitorParseItemList
        extends SnowflakeParserBaseVisitor<Set<ParseEntity>> {
    /**
     * This is the starting value of each child fold and the whole result for a terminal node.
     * Set.of() is immutable, so nothing may add to it in place.
     */
    @Override
    protected Set<ParseEntity> defaultResult() {
        return Set.of();
    }

    /**
     * The base visitor calls this once per child, and the overrides below call it to join their
     * own entities with their children's result. The merging itself is delegated to
     * SetUtils.union.
     */
    @Override
    protected Set<ParseEntity> aggregateResult(Set<ParseEntity> aggregate, Set<ParseEntity> nextResult) {
        return SetUtils.union(aggregate, nextResult);
    }

    @Override
    public Set<ParseEntity> visitTable_sources(SnowflakeParser.Table_sourcesContext ctx) {
        // The nearest ancestor that is a SELECT, UPDATE or DELETE decides the reference type, so
        // the innermost of these wins. For a subquery inside a DELETE, the subquery's FROM list
        // has the SELECT as its nearest parent and is marked READ. A list whose nearest such
        // parent is the DELETE itself is marked MODIFY.
        ParserRuleContext closestParent = ParserUtils.closestParent(
                ctx,
                List.of(
                        SnowflakeParser.Select_statementContext.class,
                        SnowflakeParser.Update_statementContext.class,
                        SnowflakeParser.Delete_statementContext.class));

        // Takes the leading object_ref of each table_source entry, before any join clauses
        // attached to it.
        Stream<SnowflakeParser.Object_refContext> tablesFromList =
                ctx.table_source().stream()
                        .map(ts -> ts.table_source_item_joined().object_ref());

        // Takes the object_ref of every join clause attached to each entry. With `a JOIN b JOIN
        // c`, this stream yields b and c while the stream above yields a.
        Stream<SnowflakeParser.Object_refContext> tablesFromJoin =
                ctx.table_source().stream()
                        .flatMap(ts -> ts.table_source_item_joined().join_clause().stream())
                        .map(jc -> jc.object_ref());
        // The name is the object_name text as written, so `db.sch.t` stays one string and is not
        // split or normalised. A subquery, VALUES or FLATTEN source has no object_name and adds no name.
        Stream<String> fullTableNames =
                Stream
                        .concat(tablesFromList, tablesFromJoin)
                        .filter(or -> Objects.nonNull(or.object_name()))
                        .map(or -> or.object_name().getText());

        // These branches union their names with the children's result, so tables read in a FROM
        // or JOIN subquery are reported as well.
        if (closestParent instanceof SnowflakeParser.Delete_statementContext) {
            // DELETE case: each collected name becomes a MODIFY table. The children are still
            // visited, so entities from deeper nodes are added alongside.
            return aggregateResult(fullTableNames
                    .map(tableName -> ParseEntity.create(tableName, ParseEntityReferenceType.MODIFY, ParseEntityType.TABLE))
                    .collect(Collectors.toSet()), super.visitTable_sources(ctx));
        } else if (
                closestParent instanceof SnowflakeParser.Update_statementContext ||
                        closestParent instanceof SnowflakeParser.Select_statementContext) {
            // UPDATE and SELECT both mark their source tables as READ. An UPDATE's target table is
            // added separately, as MODIFY, by visitUpdate_statement.
            return aggregateResult(fullTableNames
                    .map(tableName -> ParseEntity.create(tableName, ParseEntityReferenceType.READ, ParseEntityType.TABLE))
                    .collect(Collectors.toSet()), super.visitTable_sources(ctx));
        } else {
            // When no SELECT, UPDATE or DELETE encloses the list, the names collected above are
            // never consumed, and only what the nested nodes report is returned.
            return super.visitTable_sources(ctx);
        }
    }

    @Override
    public Set<ParseEntity> visitInsert_statement(SnowflakeParser.Insert_statementContext ctx) {
        // The children are visited first, so tables read by a query nested in the INSERT arrive as
        // READ through visitTable_sources. The target is then added as MODIFY.
        Set<ParseEntity> childResult = super.visitInsert_statement(ctx);
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.TABLE));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitInsert_multi_table_statement(SnowflakeParser.Insert_multi_table_statementContext ctx) {
        Set<ParseEntity> childResult = super.visitInsert_multi_table_statement(ctx);
        // Each INTO target of the multi-table insert is recorded as a MODIFY table. The source
        // query's tables come from the children's result.
        Set<ParseEntity> result =
                ctx.into_clause2().stream()
                        .map(ic -> ic.object_name())
                        .map(on -> ParseEntity.create(on.getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.TABLE))
                        .collect(Collectors.toSet());
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitUpdate_statement(SnowflakeParser.Update_statementContext ctx) {
        Set<ParseEntity> childResult = super.visitUpdate_statement(ctx);
        // The UPDATE target is recorded as MODIFY. Tables in its FROM list reach childResult as
        // READ, because visitTable_sources treats an Update parent like a SELECT.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.TABLE));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitMerge_statement(SnowflakeParser.Merge_statementContext ctx) {
        Set<ParseEntity> childResult = super.visitMerge_statement(ctx);
        // Records the object of each join clause inside the USING source as READ. Join objects
        // without an object_name, such as subqueries, are dropped by the null filter.
        Set<ParseEntity> result =
                ctx.table_source().table_source_item_joined().join_clause().stream()
                        .map(jc -> jc.object_ref().object_name())
                        .filter(Objects::nonNull)
                        .map(on -> on.getText())
                        .map(text -> ParseEntity.create(text, ParseEntityReferenceType.READ, ParseEntityType.TABLE))
                        .collect(Collectors.toSet());

        // The leading table of the USING source is read too; a subquery source has no name of its own.
        Optional.ofNullable(ctx.table_source().table_source_item_joined().object_ref().object_name())
                .ifPresent(on -> result.add(
                        ParseEntity.create(
                                on.getText(),
                                ParseEntityReferenceType.READ,
                                ParseEntityType.TABLE)));

        // The MERGE target is the only entity marked MODIFY here. For `MERGE INTO t USING s`, the
        // set holds t as MODIFY and s as READ.
        result.add(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.TABLE));

        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitAlter_table(SnowflakeParser.Alter_tableContext ctx) {
        Set<ParseEntity> childResult = super.visitAlter_table(ctx);
        // Every object_name child of the ALTER TABLE node is recorded, not only the first, and all
        // of them as MODIFY tables.
        Set<ParseEntity> result =
                ctx.object_name().stream()
                        .map(on -> ParseEntity.create(on.getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.TABLE))
                        .collect(Collectors.toSet());
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitAlter_table_alter_column(SnowflakeParser.Alter_table_alter_columnContext ctx) {
        Set<ParseEntity> childResult = super.visitAlter_table_alter_column(ctx);
        // The table whose column is altered counts as modified, even though only a column
        // definition changes.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(),
                ParseEntityReferenceType.MODIFY, ParseEntityType.TABLE));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitCreate_table(SnowflakeParser.Create_tableContext ctx) {
        Set<ParseEntity> childResult = super.visitCreate_table(ctx);
        // The created table is recorded as MODIFY. Names in column definitions or constraints
        // below it come only through the children's visit.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.TABLE));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitCreate_table_as_select(SnowflakeParser.Create_table_as_selectContext ctx) {
        Set<ParseEntity> childResult = super.visitCreate_table_as_select(ctx);
        // The new table is MODIFY. The tables read by its SELECT are added as READ by the nested
        // visitTable_sources call inside childResult.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.TABLE));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitCreate_table_like(SnowflakeParser.Create_table_likeContext ctx) {
        Set<ParseEntity> childResult = super.visitCreate_table_like(ctx);
        // The first object_name is recorded as MODIFY and the second as READ. For `CREATE TABLE a
        // LIKE b`, that gives a as MODIFY and b as READ.
        Set<ParseEntity> result =
                Set.of(
                        ParseEntity.create(ctx.object_name(0).getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.TABLE),
                        ParseEntity.create(ctx.object_name(1).getText(), ParseEntityReferenceType.READ, ParseEntityType.TABLE));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitDrop_table(SnowflakeParser.Drop_tableContext ctx) {
        Set<ParseEntity> childResult = super.visitDrop_table(ctx);
        // A dropped table is recorded as MODIFY, just as a write would be.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.TABLE));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitUndrop_table(SnowflakeParser.Undrop_tableContext ctx) {
        Set<ParseEntity> childResult = super.visitUndrop_table(ctx);
        // Restoring a dropped table is also recorded as MODIFY.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.TABLE));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitTruncate_table(SnowflakeParser.Truncate_tableContext ctx) {
        Set<ParseEntity> childResult = super.visitTruncate_table(ctx);
        // Emptying a table is recorded as MODIFY.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.TABLE));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitCreate_view(SnowflakeParser.Create_viewContext ctx) {
        // The view is recorded, as a MODIFY view, only when closestParent finds an enclosing
        // create-procedure node. Otherwise the method returns just what the view body yields, such
        // as the READ tables of its query.
        ParserRuleContext closestParent = ParserUtils.closestParent(
                ctx,
                List.of(SnowflakeParser.Create_procedureContext.class));

        if (closestParent instanceof SnowflakeParser.Create_procedureContext) {
            Set<ParseEntity> childResult = super.visitCreate_view(ctx);
            Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.VIEW));
            return aggregateResult(result, childResult);
        } else {
            return super.visitCreate_view(ctx);
        }
    }

    @Override
    public Set<ParseEntity> visitCreate_materialized_view(SnowflakeParser.Create_materialized_viewContext ctx) {
        Set<ParseEntity> childResult = super.visitCreate_materialized_view(ctx);
        // Unlike visitCreate_view, this records the materialized view as MODIFY without checking
        // any enclosing statement.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.VIEW));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitAlter_view(SnowflakeParser.Alter_viewContext ctx) {
        Set<ParseEntity> childResult = super.visitAlter_view(ctx);
        // Every object_name child of the ALTER VIEW node is recorded as a MODIFY view.
        Set<ParseEntity> result =
                ctx.object_name().stream()
                        .map(on -> ParseEntity.create(on.getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.VIEW))
                        .collect(Collectors.toSet());
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitAlter_materialized_view(SnowflakeParser.Alter_materialized_viewContext ctx) {
        Set<ParseEntity> childResult = super.visitAlter_materialized_view(ctx);
        // Same rule as visitAlter_view: every object_name child becomes a MODIFY view.
        Set<ParseEntity> result =
                ctx.object_name().stream()
                        .map(on -> ParseEntity.create(on.getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.VIEW))
                        .collect(Collectors.toSet());
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitDrop_view(SnowflakeParser.Drop_viewContext ctx) {
        Set<ParseEntity> childResult = super.visitDrop_view(ctx);
        // A dropped view is recorded as MODIFY.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.VIEW));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitDrop_materialized_view(SnowflakeParser.Drop_materialized_viewContext ctx) {
        Set<ParseEntity> childResult = super.visitDrop_materialized_view(ctx);
        // A dropped materialized view is recorded as a MODIFY view, since materialized views share
        // the VIEW entity type here.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.VIEW));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitDescribe_view(SnowflakeParser.Describe_viewContext ctx) {
        Set<ParseEntity> childResult = super.visitDescribe_view(ctx);
        // DESCRIBE only inspects the view, so it is recorded as READ.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.READ, ParseEntityType.VIEW));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitDescribe_materialized_view(SnowflakeParser.Describe_materialized_viewContext ctx) {
        Set<ParseEntity> childResult = super.visitDescribe_materialized_view(ctx);
        // DESCRIBE of a materialized view is likewise recorded as a READ view.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.READ, ParseEntityType.VIEW));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitTruncate_materialized_view(SnowflakeParser.Truncate_materialized_viewContext ctx) {
        Set<ParseEntity> childResult = super.visitTruncate_materialized_view(ctx);
        // Truncating a materialized view is recorded as a MODIFY view.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.VIEW));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitAlter_function(SnowflakeParser.Alter_functionContext ctx) {
        Set<ParseEntity> childResult = super.visitAlter_function(ctx);
        // Both the name in the signature and the statement's object_name (RENAME TO, translators),
        // when there is one, are recorded as modified routines.
        Set<ParseEntity> result =
                Stream.of(ctx.alter_function_signature().object_name(), ctx.object_name())
                        .filter(Objects::nonNull)
                        .map(on -> ParseEntity.create(on.getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.ROUTINE))
                        .collect(Collectors.toSet());
        // Before merging, the set holds at most two entries: the function name from the signature,
        // and the statement's own object_name when that is not null.
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitCreate_function(SnowflakeParser.Create_functionContext ctx) {
        // Uses the same enclosing-procedure test as visitCreate_view. Only when it finds a match
        // is the function name added as a MODIFY routine; otherwise just the children's result is
        // returned.
        ParserRuleContext closestParent = ParserUtils.closestParent(
                ctx,
                List.of(SnowflakeParser.Create_procedureContext.class));

        if (closestParent instanceof SnowflakeParser.Create_procedureContext) {
            Set<ParseEntity> childResult = super.visitCreate_function(ctx);
            Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.ROUTINE));
            return aggregateResult(result, childResult);
        } else {
            return super.visitCreate_function(ctx);
        }
    }

    @Override
    public Set<ParseEntity> visitCreate_function_non_sql(SnowflakeParser.Create_function_non_sqlContext ctx) {
        // Same test and outcome as visitCreate_function, applied to functions whose body is not
        // SQL.
        ParserRuleContext closestParent = ParserUtils.closestParent(
                ctx,
                List.of(SnowflakeParser.Create_procedureContext.class));

        if (closestParent instanceof SnowflakeParser.Create_procedureContext) {
            Set<ParseEntity> childResult = super.visitCreate_function_non_sql(ctx);
            Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.ROUTINE));
            return aggregateResult(result, childResult);
        } else {
            return super.visitCreate_function_non_sql(ctx);
        }
    }

    @Override
    public Set<ParseEntity> visitDrop_function(SnowflakeParser.Drop_functionContext ctx) {
        Set<ParseEntity> childResult = super.visitDrop_function(ctx);
        // A dropped function is recorded as a MODIFY routine.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.ROUTINE));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitDescribe_function(SnowflakeParser.Describe_functionContext ctx) {
        Set<ParseEntity> childResult = super.visitDescribe_function(ctx);
        // DESCRIBE FUNCTION is recorded as a READ of the routine.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.READ, ParseEntityType.ROUTINE));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitCreate_procedure(SnowflakeParser.Create_procedureContext ctx) {
        // Applies the same enclosing-procedure test as the function and view overrides. The
        // procedure name is added as MODIFY only when that test finds a match.
        ParserRuleContext closestParent = ParserUtils.closestParent(
                ctx,
                List.of(SnowflakeParser.Create_procedureContext.class));

        if (closestParent instanceof SnowflakeParser.Create_procedureContext) {
            Set<ParseEntity> childResult = super.visitCreate_procedure(ctx);
            Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.ROUTINE));
            return aggregateResult(result, childResult);
        } else {
            return super.visitCreate_procedure(ctx);
        }
    }

    @Override
    public Set<ParseEntity> visitCall(SnowflakeParser.CallContext ctx) {
        Set<ParseEntity> childResult = super.visitCall(ctx);
        // The called routine is recorded as READ. Entities named in the call's arguments come
        // through the children's visit.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.READ, ParseEntityType.ROUTINE));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitAlter_procedure(SnowflakeParser.Alter_procedureContext ctx) {
        Set<ParseEntity> childResult = super.visitAlter_procedure(ctx);
        // Every object_name child of the ALTER PROCEDURE node is recorded as a MODIFY routine.
        Set<ParseEntity> result =
                ctx.object_name().stream()
                        .map(on -> ParseEntity.create(on.getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.ROUTINE))
                        .collect(Collectors.toSet());
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitDrop_procedure(SnowflakeParser.Drop_procedureContext ctx) {
        Set<ParseEntity> childResult = super.visitDrop_procedure(ctx);
        // A dropped procedure is recorded as a MODIFY routine.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.ROUTINE));
        return aggregateResult(result, childResult);
    }

    @Override
    public Set<ParseEntity> visitDescribe_procedure(SnowflakeParser.Describe_procedureContext ctx) {
        Set<ParseEntity> childResult = super.visitDescribe_procedure(ctx);
        // DESCRIBE PROCEDURE is recorded as a READ of the routine.
        Set<ParseEntity> result = Set.of(ParseEntity.create(ctx.object_name().getText(), ParseEntityReferenceType.READ, ParseEntityType.ROUTINE));
        return aggregateResult(result, childResult);
    }
}
