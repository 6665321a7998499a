/*
 * Collects table and routine references from a PL/SQL parse tree as `OracleParseEntity` values.
 * Routine names become `CALL` references. A table or view name becomes a `READ` or `MODIFY` table
 * reference, depending on which of four enclosing rule types is nearest above it. Results are
 * merged by set union from an empty set.
 */
package com.epam.dataflowanalyzer.parser.oracle.visitor;

import com.epam.dataflowanalyzer.commons.core.collection.SetUtils;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntityType;
import com.epam.dataflowanalyzer.commons.parser.model.entity.ParseEntityReferenceType;
import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParser;
import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParserBaseVisitor;
import com.epam.dataflowanalyzer.parser.oracle.model.OracleParseEntity;

import java.util.List;
import java.util.Set;

import org.antlr.v4.runtime.ParserRuleContext;

public class PlSqlParserVisitorImpl extends PlSqlParserBaseVisitor<Set<ParseEntity>> {

    @Override
    protected Set<ParseEntity> defaultResult() {
        return Set.of();
    }

    @Override
    protected Set<ParseEntity> aggregateResult(Set<ParseEntity> aggregate,
                                               Set<ParseEntity> nextResult) {
        return SetUtils.union(aggregate, nextResult);
    }

    /**
     * `From_clause` and `Selected_tableview` mean `READ`; `General_table_ref` and
     * `Merge_statement` mean `MODIFY`. The nearest match wins, so a name in a `FROM` clause inside
     * a `MERGE` is `READ`. A matched name returns without visiting its own children. When no
     * listed ancestor exists (null), the children are visited instead.
     */
    @Override
    public Set<ParseEntity> visitTableview_name(PlSqlParser.Tableview_nameContext ctx) {
        ParserRuleContext closestParent = closestParent(ctx,
                List.of(PlSqlParser.From_clauseContext.class,
                        PlSqlParser.General_table_refContext.class,
                        PlSqlParser.Selected_tableviewContext.class,
                        PlSqlParser.Merge_statementContext.class));
        if (closestParent instanceof PlSqlParser.From_clauseContext) {
            return Set.of(OracleParseEntity.create(ctx.getText(),
                    ParseEntityReferenceType.READ,
                    ParseEntityType.TABLE));
        }

        if (closestParent instanceof PlSqlParser.General_table_refContext) {
            return Set.of(OracleParseEntity.create(ctx.getText(),
                    ParseEntityReferenceType.MODIFY,
                    ParseEntityType.TABLE));
        }
        if (closestParent instanceof PlSqlParser.Selected_tableviewContext) {
            return Set.of(OracleParseEntity.create(ctx.getText(),
                    ParseEntityReferenceType.READ,
                    ParseEntityType.TABLE));
        }

        if (closestParent instanceof PlSqlParser.Merge_statementContext) {
            return Set.of(OracleParseEntity.create(ctx.getText(),
                    ParseEntityReferenceType.MODIFY,
                    ParseEntityType.TABLE));
        } else return super.visitTableview_name(ctx);
    }

    /**
     * Returns only the routine itself and does not descend into the name's children.
     */
    @Override
    public Set<ParseEntity> visitRoutine_name(PlSqlParser.Routine_nameContext ctx) {
        String routineName = ctx.getText();
        return Set.of(OracleParseEntity.create(routineName,
                ParseEntityReferenceType.CALL,
                ParseEntityType.ROUTINE));
    }

    /**
     * Starts from the parent, so `ctx` itself is never matched. Matching uses the exact runtime
     * class, so subclasses of the listed contexts are skipped. Reaching the root returns null.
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
