/*
 * Gathers the text of every full column name in a T-SQL parse tree into a set, merging siblings by
 * union. Repeated columns appear once.
 */
package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;
import com.google.common.collect.Sets;

import java.util.Set;

public class MssqlParserVisitorFullColumnNameList extends TSqlParserBaseVisitor<Set<String>> {

    @Override
    protected Set<String> defaultResult() {
        return Set.of();
    }

    @Override
    protected Set<String> aggregateResult(Set<String> aggregate, Set<String> nextResult) {
        // The merge copies into a new HashSet, so the immutable Set.of defaults stay untouched.
        return Sets.newHashSet(Sets.union(aggregate, nextResult));
    }

    @Override
    public Set<String> visitFull_column_name(TSqlParser.Full_column_nameContext ctx) {
        // The children of a matched column name are not visited.
        return Set.of(ctx.getText());
    }
}
