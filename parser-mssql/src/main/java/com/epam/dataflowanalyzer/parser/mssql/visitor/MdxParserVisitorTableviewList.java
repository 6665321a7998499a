/*
 * Collects the raw text of each cube specification in an MDX parse tree into a set of strings.
 * Identical texts collapse into one entry.
 */
package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.mdxBaseVisitor;
import com.epam.dataflowanalyzer.mssql.antlr.mdxParser;
import com.google.common.collect.Sets;

import java.util.Set;

public class MdxParserVisitorTableviewList extends mdxBaseVisitor<Set<String>> {

    @Override
    protected Set<String> defaultResult() {
        return Set.of();
    }

    @Override
    protected Set<String> aggregateResult(Set<String> aggregate, Set<String> nextResult) {
        // Each merge copies into a new mutable HashSet, because the defaults from Set.of are
        // immutable.
        return Sets.newHashSet(Sets.union(aggregate, nextResult));
    }

    @Override
    public Set<String> visitCube_specification(mdxParser.Cube_specificationContext ctx) {
        // The match returns without visiting children, so cube specifications nested inside it are
        // not collected.
        return Set.of(ctx.getText());
    }
}
