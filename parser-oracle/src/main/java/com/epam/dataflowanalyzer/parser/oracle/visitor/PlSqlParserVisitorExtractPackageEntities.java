/*
 * Collects procedure and function bodies from a PL/SQL parse tree as `OraclePackageEntity` values.
 * Each value holds its type, identifier and original source text. Results from all nodes are
 * merged by set union, starting from an empty set. Because each body's children are visited as
 * well, bodies nested inside other bodies are also returned.
 */
package com.epam.dataflowanalyzer.parser.oracle.visitor;

import com.epam.dataflowanalyzer.commons.core.collection.SetUtils;
import com.epam.dataflowanalyzer.commons.metadata.parser.entity.OraclePackageEntity;
import com.epam.dataflowanalyzer.commons.metadata.parser.entity.OraclePackageEntityType;
import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParser;
import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParserBaseVisitor;

import java.util.Objects;
import java.util.Set;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.misc.Interval;

public class PlSqlParserVisitorExtractPackageEntities extends PlSqlParserBaseVisitor<Set<OraclePackageEntity>> {

    @Override
    protected Set<OraclePackageEntity> defaultResult() {
        return Set.of();
    }

    @Override
    protected Set<OraclePackageEntity> aggregateResult(Set<OraclePackageEntity> aggregate,
                                                    Set<OraclePackageEntity> nextResult) {
        return SetUtils.union(aggregate, nextResult);
    }

    @Override
    public Set<OraclePackageEntity> visitProcedure_body(PlSqlParser.Procedure_bodyContext ctx) {
        OraclePackageEntity current = OraclePackageEntity.builder()
                .type(OraclePackageEntityType.PROCEDURE)
                .name(ctx.identifier().getText())
                .content(getText(ctx))
                .build();
        // Children are visited after the current entity is built, so a nested body adds its own
        // entity next to this one.
        Set<OraclePackageEntity> children = super.visitProcedure_body(ctx);
        return aggregateResult(Set.of(current), children);
    }

    @Override
    public Set<OraclePackageEntity> visitFunction_body(PlSqlParser.Function_bodyContext ctx) {
        OraclePackageEntity current = OraclePackageEntity.builder()
                .type(OraclePackageEntityType.FUNCTION)
                .name(ctx.identifier().getText())
                .content(getText(ctx))
                .build();
        Set<OraclePackageEntity> children = super.visitFunction_body(ctx);
        return aggregateResult(Set.of(current), children);
    }

    /**
     * Returns the exact source slice from the start token's first character to the stop token's
     * last character. Whitespace and comments between tokens are kept, which ANTLR's
     * `ctx.getText()` would drop. It returns null for a null context or missing input stream. It
     * returns `"<EOF>"` when either index is negative or not below the stream size.
     */
    private <T extends ParserRuleContext> String getText(T ctx) {
        if (Objects.isNull(ctx)) {
            return null;
        }

        var input = ctx.getStart().getInputStream();
        if (Objects.isNull(input)) {
            return null;
        }

        int start = ctx.getStart().getStartIndex();
        int stop = ctx.getStop().getStopIndex();
        int n = input.size();
        return (start >= 0 && stop >= 0 && start < n && stop < n) ? input.getText(Interval.of(start, stop)) : "<EOF>";
    }
}
