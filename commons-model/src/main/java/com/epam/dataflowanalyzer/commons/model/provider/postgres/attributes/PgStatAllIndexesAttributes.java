/*
 * Represents one index usage statistics row, linking an index id and name to its table id, name
 * and schema, with scan count and tuples read and fetched, built from JDBC rows by a Spring
 * RowMapper.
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
public class PgStatAllIndexesAttributes implements Serializable {
    @Column(name = "database_name")
    private String databaseName;

    @Column(name = "schema_name")
    private String schemaName;

    @Column(name = "rel_id")
    private Long relId;

    @Column(name = "index_rel_id")
    private Long indexRelId;

    @Column(name = "rel_name")
    private String relName;

    @Column(name = "index_rel_name")
    private String indexRelName;

    @Column(name = "idx_scan")
    private Long idxScan;

    @Column(name = "idx_tup_read")
    private Long idxTupRead;

    @Column(name = "idx_tup_fetch")
    private Long idxTupFetch;

    @SneakyThrows
    public static RowMapper<PgStatAllIndexesAttributes> rowMapper() {
        // Each column is read by its alias, so the query must expose these exact labels; the id
        // and counter columns go through getLong, which turns SQL NULL into 0, so an index with
        // null statistics shows zero scans rather than null.
        return (rs, rowNum) -> new PgStatAllIndexesAttributes()
                .setDatabaseName(rs.getString("database_name"))
                .setSchemaName(rs.getString("schema_name"))
                .setRelId(rs.getLong("rel_id"))
                .setIndexRelId(rs.getLong("index_rel_id"))
                .setRelName(rs.getString("rel_name"))
                .setIndexRelName(rs.getString("index_rel_name"))
                .setIdxScan(rs.getLong("idx_scan"))
                .setIdxTupRead(rs.getLong("idx_tup_read"))
                .setIdxTupFetch(rs.getLong("idx_tup_fetch"));
    }
}
