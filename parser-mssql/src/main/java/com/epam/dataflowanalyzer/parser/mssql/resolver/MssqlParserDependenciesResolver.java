/*
 * The base resolver builds the JSON dependency for an entity with the default database and schema.
 * This subclass then adds the server name read from the entity's fourth name part.
 */
package com.epam.dataflowanalyzer.parser.mssql.resolver;

import com.epam.dataflowanalyzer.commons.metadata.parser.annotation.DependenciesResolver;
import com.epam.dataflowanalyzer.commons.metadata.parser.resolver.ParserDependenciesResolver;
import com.epam.dataflowanalyzer.commons.model.json.JsonDependency;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.parser.mssql.model.MssqlParseEntity;

/**
 * Adds the server name to the dependencies built for the "mssql" and "SQL Server" technologies.
 */
@DependenciesResolver(technologies = {"mssql", "SQL Server"})
public class MssqlParserDependenciesResolver extends ParserDependenciesResolver {

    @Override
    protected JsonDependency createJsonDependency(
            ParseEntity entity, String defaultDatabase, String defaultSchema, String type) {
        // Every entity reaching this resolver must have been built as MssqlParseEntity. Any other
        // ParseEntity subclass throws ClassCastException here.
        MssqlParseEntity mssqlParseEntity = (MssqlParseEntity) entity;
        return super.createJsonDependency(mssqlParseEntity, defaultDatabase, defaultSchema, type)
                .setServerName(mssqlParseEntity.getServerName());
    }
}
