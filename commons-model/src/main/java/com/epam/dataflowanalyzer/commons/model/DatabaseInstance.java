/*
 * Serializable holder that groups the sets of databases, schemas, tables, foreign servers and
 * server configurations gathered for one instance. Setters return this so a caller can fill all
 * five sets in one chain, and getters hand back the stored set itself, so changes made through
 * either side are shared.
 */
package com.epam.dataflowanalyzer.commons.model;

import java.io.Serial;
import java.io.Serializable;
import java.util.Set;

public class DatabaseInstance implements Serializable {

    /**
     * Fixed version id, so serialized forms stay readable while the field layout stays compatible.
     */
    @Serial
    private static final long serialVersionUID = 8858185822862625633L;

    /**
     * Each set stays null until its setter runs, so readers must handle null.
     */
    private Set<DatabaseMetadata> databases;
    private Set<SchemaMetadata> schemas;
    private Set<TableMetadata> tables;
    private Set<ForeignServerMetadata> foreignServers;
    private Set<ServerConfiguration> serverConfigurations;

    public DatabaseInstance setDatabases(Set<DatabaseMetadata> databases) {
        this.databases = databases;
        return this;
    }

    public DatabaseInstance setSchemas(Set<SchemaMetadata> schemas) {
        this.schemas = schemas;
        return this;
    }

    public DatabaseInstance setTables(Set<TableMetadata> tables) {
        this.tables = tables;
        return this;
    }

    public DatabaseInstance setForeignServers(Set<ForeignServerMetadata> foreignServers) {
        this.foreignServers = foreignServers;
        return this;
    }

    public DatabaseInstance setServerConfigurations(Set<ServerConfiguration> serverConfigurations) {
        this.serverConfigurations = serverConfigurations;
        return this;
    }

    public Set<DatabaseMetadata> getDatabases() {
        return databases;
    }

    public Set<SchemaMetadata> getSchemas() {
        return schemas;
    }

    public Set<TableMetadata> getTables() {
        return tables;
    }

    public Set<ForeignServerMetadata> getForeignServers() {
        return foreignServers;
    }

    public Set<ServerConfiguration> getServerConfigurations() {
        return serverConfigurations;
    }
}
