/*
 * Walks a T-SQL parse tree and returns table, alias and routine references as MssqlParseEntity
 * objects tagged READ, MODIFY or CALL. Results from sibling subtrees are merged with
 * SetUtils.union. The aliases set given at construction holds names that
 * visitPersist_full_table_name must not report as tables. closestParent climbs the tree to the
 * nearest ancestor of listed rule types, and that ancestor decides whether a name is written (DDL
 * object or UPDATE target) or read (table source).
 */
package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.commons.core.collection.SetUtils;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntityType;
import com.epam.dataflowanalyzer.commons.parser.model.entity.ParseEntityReferenceType;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;
import com.epam.dataflowanalyzer.parser.mssql.model.MssqlParseEntity;

import java.util.List;
import java.util.Set;

import org.antlr.v4.runtime.ParserRuleContext;

public class MssqlParserVisitorImpl extends TSqlParserBaseVisitor<Set<ParseEntity>> {

    /**
     * Names compared by exact text against full table names. A match means the name is an alias,
     * not a table.
     */
    private final Set<String> aliases;

    @Override
    protected Set<ParseEntity> defaultResult() {
        return Set.of();
    }

    @Override
    protected Set<ParseEntity> aggregateResult(
            Set<ParseEntity> aggregate, Set<ParseEntity> nextResult) {
        return SetUtils.union(aggregate, nextResult);
    }

    @Override
    public Set<ParseEntity> visitPersist_table_name(TSqlParser.Persist_table_nameContext ctx) {
        // When the table name sits two levels below a CREATE or ALTER trigger rule, the name
        // itself is not reported, and only its children are walked.
        ParserRuleContext parentOfParent = ctx.getParent().getParent();

        if (parentOfParent instanceof TSqlParser.Create_or_alter_dml_triggerContext) {
            // visit only subsequent entities
            return super.visitPersist_table_name(ctx);
        }

        // A table name directly under ALTER TABLE is being changed, so it is tagged MODIFY. Every
        // other position counts as a read.
        if (ctx.getParent() instanceof TSqlParser.Alter_tableContext) {
            return Set.of(
                    MssqlParseEntity.create(
                            ctx.getText(),
                            ParseEntityReferenceType.MODIFY,
                            ParseEntityType.TABLE));
        }
        return Set.of(
                MssqlParseEntity.create(
                        ctx.getText(), ParseEntityReferenceType.READ, ParseEntityType.TABLE));
    }

    @Override
    public Set<ParseEntity> visitPersist_full_table_name(
            TSqlParser.Persist_full_table_nameContext ctx) {
        // This is the nearest ancestor among DDL object, UPDATE statement and table source, or
        // null when there is none, as for a plain SELECT outside those rules.
        ParserRuleContext closestParent =
                closestParent(
                        ctx,
                        List.of(
                                TSqlParser.Ddl_objectContext.class,
                                TSqlParser.Update_statementContext.class,
                                TSqlParser.Table_sourceContext.class));

        // If aliases contains "t", the name "t" is not reported, but its children are still
        // visited.
        if (aliases.contains(ctx.getText())) {
            return super.visitPersist_full_table_name(ctx);
        }

        // In "UPDATE t SET ... FROM t2", the name t2 has a table source as its nearest listed
        // ancestor and is a READ. The name t reaches the UPDATE statement first and is a MODIFY. A
        // null ancestor also falls through to READ.
        if (!(closestParent instanceof TSqlParser.Table_sourceContext)
                && (closestParent instanceof TSqlParser.Ddl_objectContext
                        || closestParent instanceof TSqlParser.Update_statementContext)) {
            return Set.of(
                    MssqlParseEntity.create(
                            ctx.getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.TABLE));
        }

        return Set.of(
                MssqlParseEntity.create(
                        ctx.getText(), ParseEntityReferenceType.READ, ParseEntityType.TABLE));
    }

    @Override
    public Set<ParseEntity> visitTable_alias(TSqlParser.Table_aliasContext ctx) {
        ParserRuleContext closestParent =
                closestParent(
                        ctx,
                        List.of(
                                TSqlParser.Ddl_objectContext.class,
                                TSqlParser.Update_statementContext.class,
                                TSqlParser.Table_sourceContext.class));

        // Uses the same ancestor rule as table names.
        if (!(closestParent instanceof TSqlParser.Table_sourceContext)
                && (closestParent instanceof TSqlParser.Ddl_objectContext
                        || closestParent instanceof TSqlParser.Update_statementContext)) {
            // A write alias keeps the whole rule text, while a read alias takes only the id_ child
            // text and drops any other tokens of the rule.
            return Set.of(
                    MssqlParseEntity.create(
                            ctx.getText(), ParseEntityReferenceType.MODIFY, ParseEntityType.ALIAS));
        }

        return Set.of(
                MssqlParseEntity.create(
                        ctx.id_().getText(), ParseEntityReferenceType.READ, ParseEntityType.ALIAS));
    }

    @Override
    public Set<ParseEntity> visitFunc_proc_name_schema(TSqlParser.Func_proc_name_schemaContext ctx) {
        // A schema-qualified routine name is a CALL only when it sits somewhere inside a
        // database-schema-qualified routine name. Otherwise only its children are walked.
        ParserRuleContext closestParent =
                closestParent(
                        ctx, List.of(TSqlParser.Func_proc_name_database_schemaContext.class));
        if (closestParent instanceof TSqlParser.Func_proc_name_database_schemaContext) {
            return Set.of(
                    MssqlParseEntity.create(
                            ctx.getText(), ParseEntityReferenceType.CALL, ParseEntityType.ROUTINE));
        }

        return super.visitFunc_proc_name_schema(ctx);
    }

    private ParserRuleContext closestParent(
            ParserRuleContext ctx, List<Class<?>> parentClasses) {
        // The climb starts at the parent, so ctx itself never matches. Matching uses the exact
        // class via getClass, so subclasses of the listed contexts are skipped.
        for (ParserRuleContext currParent = ctx.getParent();
                currParent != null;
                currParent = currParent.getParent()) {
            if (parentClasses.contains(currParent.getClass())) {
                return currParent;
            }
        }
        return null;
    }

    /**
     * The set is kept as given and only read by this visitor.
     */
    public MssqlParserVisitorImpl(final Set<String> aliases) {
        this.aliases = aliases;
    }
}
