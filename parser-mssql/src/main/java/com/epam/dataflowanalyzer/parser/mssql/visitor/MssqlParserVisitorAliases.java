/*
 * Gathers the text of every table alias in a T-SQL parse tree into one set, merging sibling
 * results by union. Duplicate aliases appear once.
 */
package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;
import com.google.common.collect.Sets;

import java.util.Set;

public class MssqlParserVisitorAliases extends TSqlParserBaseVisitor<Set<String>> {

    @Override
    protected Set<String> defaultResult() {
        return Set.of();
    }

    @Override
    protected Set<String> aggregateResult(Set<String> aggregate, Set<String> nextResult) {
        // The union is copied into a new HashSet, so later merges never touch the immutable Set.of
        // defaults.
        return Sets.newHashSet(Sets.union(aggregate, nextResult));
    }

    @Override
    public Set<String> visitTable_alias(TSqlParser.Table_aliasContext ctx) {
        // Children of a matched alias are not visited.
        return Set.of(ctx.getText());
    }
}
