/*
 * Gathers the text of routine names qualified by server, database and schema into a set, merging
 * siblings by union. Repeated names appear once.
 */
package com.epam.dataflowanalyzer.parser.mssql.visitor;

import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParserBaseVisitor;
import com.google.common.collect.Sets;

import java.util.Set;

public class MssqlParserVisitorRoutineList extends TSqlParserBaseVisitor<Set<String>> {

    @Override
    protected Set<String> defaultResult() {
        return Set.of();
    }

    @Override
    protected Set<String> aggregateResult(Set<String> aggregate, Set<String> nextResult) {
        // The merge copies into a new HashSet, since the Set.of defaults cannot be changed.
        return Sets.newHashSet(Sets.union(aggregate, nextResult));
    }

    @Override
    public Set<String> visitFunc_proc_name_server_database_schema(
            TSqlParser.Func_proc_name_server_database_schemaContext ctx) {
        // The children of a matched name are not visited, so any qualified name nested inside it
        // is not added separately.
        return Set.of(ctx.getText());
    }
}
