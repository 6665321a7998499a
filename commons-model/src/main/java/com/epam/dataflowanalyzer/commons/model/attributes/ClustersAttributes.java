/*
 * Embedded cluster values (state, memory size, connection string), mapped directly from same-named
 * row columns.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@Accessors(chain = true)
public class ClustersAttributes implements Serializable {

    @Column(name = "cluster_state")
    private String clusterState;

    @Column(name = "db_ram_mb")
    private Long dbRam;

    @Column(name = "connection_string")
    private String connectionString;

    /**
     * Each call builds a new mapper. dbRam is read from the db_ram column, and because rs.getLong
     * returns 0 for SQL NULL, a missing value becomes 0, never null.
     */
    public static RowMapper<ClustersAttributes> rowMapper() {
        return (rs, rowNum) -> new ClustersAttributes()
                .setClusterState(rs.getString("cluster_state"))
                .setDbRam(rs.getLong("db_ram"))
                .setConnectionString(rs.getString("connection_string"));
    }
}
