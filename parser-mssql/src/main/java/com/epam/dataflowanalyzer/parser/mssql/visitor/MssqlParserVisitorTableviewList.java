/*
 * Gathers the text of table names and full table names in a T-SQL parse tree into one set, merging
 * siblings by union. The same name written twice appears once.
 */
package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;
import com.google.common.collect.Sets;

import java.util.Set;

public class MssqlParserVisitorTableviewList extends TSqlParserBaseVisitor<Set<String>> {

    @Override
    protected Set<String> defaultResult() {
        return Set.of();
    }

    @Override
    protected Set<String> aggregateResult(Set<String> aggregate, Set<String> nextResult) {
        // The merge copies into a new HashSet, keeping the immutable Set.of defaults untouched.
        return Sets.newHashSet(Sets.union(aggregate, nextResult));
    }

    @Override
    public Set<String> visitTable_name(TSqlParser.Table_nameContext ctx) {
        // Matches return without visiting children, so a full table name nested inside a table
        // name is not added on its own, and the reverse holds too.
        return Set.of(ctx.getText());
    }

    @Override
    public Set<String> visitFull_table_name(TSqlParser.Full_table_nameContext ctx) {
        return Set.of(ctx.getText());
    }
}
