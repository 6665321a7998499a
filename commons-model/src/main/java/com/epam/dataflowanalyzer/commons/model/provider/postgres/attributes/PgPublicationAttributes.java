/*
 * Represents one publication row from a database, covering its owner, whether it spans all tables
 * and which of insert, update, delete and truncate it publishes, and turns JDBC result rows into
 * these objects via a Spring RowMapper.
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
public class PgPublicationAttributes implements Serializable {
    @Column(name = "database_name")
    private String databaseName;

    @Column(name = "oid")
    private Long oid;

    @Column(name = "pub_name")
    private String pubName;

    @Column(name = "pub_owner")
    private Long pubOwner;

    @Column(name = "pub_all_tables")
    private Boolean pubAllTables;

    @Column(name = "pub_insert")
    private Boolean pubInsert;

    @Column(name = "pub_update")
    private Boolean pubUpdate;

    @Column(name = "pub_delete")
    private Boolean pubDelete;

    @Column(name = "pub_truncate")
    private Boolean pubTruncate;

    @SneakyThrows
    public static RowMapper<PgPublicationAttributes> rowMapper() {
        // Columns are read by label, so the query must alias them to exactly these names; getLong
        // and getBoolean turn a SQL NULL into 0 or false, so those wrapper fields are never null
        // after mapping.
        return (rs, rowNum) -> new PgPublicationAttributes()
                .setDatabaseName(rs.getString("database_name"))
                .setOid(rs.getLong("oid"))
                .setPubName(rs.getString("pub_name"))
                .setPubOwner(rs.getLong("pub_owner"))
                .setPubAllTables(rs.getBoolean("pub_all_tables"))
                .setPubInsert(rs.getBoolean("pub_insert"))
                .setPubUpdate(rs.getBoolean("pub_update"))
                .setPubDelete(rs.getBoolean("pub_delete"))
                .setPubTruncate(rs.getBoolean("pub_truncate"))
                ;
    }
}
