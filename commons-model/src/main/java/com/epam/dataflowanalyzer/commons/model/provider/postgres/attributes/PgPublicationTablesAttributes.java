/*
 * Represents one table membership of a publication, keyed by database and publication name, mapped
 * from JDBC rows by the same chained-setter RowMapper pattern.
 */
package com.epam.dataflowanalyzer.commons.model.provider.postgres.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.Data;
import lombok.SneakyThrows;
import lombok.experimental.Accessors;
import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class PgPublicationTablesAttributes implements Serializable {
    @Column(name = "database_name")
    private String databaseName;

    @Column(name = "pub_name")
    private String pubName;

    @Column(name = "name")
    private String name;

    @SneakyThrows
    public static RowMapper<PgPublicationTablesAttributes> rowMapper() {
        // getString keeps a SQL NULL as null, and a missing column label makes the lambda throw
        // SQLException.
        return (rs, rowNum) -> new PgPublicationTablesAttributes()
                .setDatabaseName(rs.getString("database_name"))
                .setPubName(rs.getString("pub_name"))
                .setName(rs.getString("name"));
    }
}
