/*
 * Describes a synonym: its own database, schema and name, the database, schema and name of the
 * object it points to, and an ObjectStatus. The static rowMapper turns one JDBC result-set row
 * into an instance by chaining the setters. Lombok adds getters, equals, hashCode and toString.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.springframework.jdbc.core.RowMapper;

@Getter
@EqualsAndHashCode
@ToString
public class SynonymAttributes implements Serializable {

    @Column(name = "database_name")
    private String databaseName;

    @Column(name = "schema_name")
    private String schemaName;

    @Column(name = "name")
    private String name;

    @Column(name = "ref_database_name")
    private String refDatabaseName;

    @Column(name = "ref_schema_name")
    private String refSchemaName;

    @Column(name = "ref_name")
    private String refName;

    @Column(name = "object_status")
    private ObjectStatus status;

    /**
     * Columns are read by label, and the referenced database comes from the label ref_db_name, so
     * the query must alias it that way. ObjectStatus.valueOf needs the exact constant name: an
     * unknown or differently cased value throws IllegalArgumentException, and a SQL NULL throws
     * NullPointerException, which fails mapping of that row.
     */
    public static RowMapper<SynonymAttributes> rowMapper() {
        return (rs, rowNum) -> new SynonymAttributes()
                .setDatabaseName(rs.getString("database_name"))
                .setSchemaName(rs.getString("schema_name"))
                .setName(rs.getString("name"))
                .setRefDatabaseName(rs.getString("ref_db_name"))
                .setRefSchemaName(rs.getString("ref_schema_name"))
                .setRefName(rs.getString("ref_name"))
                .setStatus(ObjectStatus.valueOf(rs.getString("object_status")));
    }

    public SynonymAttributes setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
        return this;
    }

    public SynonymAttributes setSchemaName(String schemaName) {
        this.schemaName = schemaName;
        return this;
    }

    public SynonymAttributes setName(String name) {
        this.name = name;
        return this;
    }

    public SynonymAttributes setRefDatabaseName(String refDatabaseName) {
        this.refDatabaseName = refDatabaseName;
        return this;
    }

    public SynonymAttributes setRefSchemaName(String refSchemaName) {
        this.refSchemaName = refSchemaName;
        return this;
    }

    public SynonymAttributes setRefName(String refName) {
        this.refName = refName;
        return this;
    }

    /**
     * Accepts null; only rowMapper requires a status, through valueOf.
     */
    public SynonymAttributes setStatus(ObjectStatus status) {
        this.status = status;
        return this;
    }
}
