/*
 * Describes a foreign table, pairing its local database and schema with the database, schema and
 * table it refers to, plus a table type. rowMapper builds one instance per JDBC row through the
 * chained Lombok setters, reading each field by column label.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class ForeignTableAttributes implements Serializable {

    @Column(name = "database_name")
    private String databaseName;
    @Column(name = "schema_name")
    private String schemaName;
    @Column(name = "ref_database_name")
    private String refDatabaseName;
    @Column(name = "ref_schema_name")
    private String refSchemaName;
    @Column(name = "ref_table_name")
    private String refTableName;
    @Column(name = "table_type")
    private String tableType;

    public static RowMapper<ForeignTableAttributes> rowMapper() {
        // These labels match the @Column names one to one, so a query must name its columns
        // exactly this way or getString throws SQLException.
        return (rs, rowNum) -> {
            return new ForeignTableAttributes()
                    .setDatabaseName(rs.getString("database_name"))
                    .setSchemaName(rs.getString("schema_name"))
                    .setRefDatabaseName(rs.getString("ref_database_name"))
                    .setRefSchemaName(rs.getString("ref_schema_name"))
                    .setRefTableName(rs.getString("ref_table_name"))
                    .setTableType(rs.getString("table_type"));
        };
    }
}
