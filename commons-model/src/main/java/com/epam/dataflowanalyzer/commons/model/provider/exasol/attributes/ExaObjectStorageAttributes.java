/*
 * Holds one row of object-storage figures for a cluster and tablespace, and supplies a Spring JDBC
 * RowMapper that builds the object from a query result. Lombok's @Data generates getters, setters,
 * equals, hashCode and toString. The chained-accessor setting makes each setter return the
 * instance, so the mapper can fill all nine fields in a single expression.
 */
package com.epam.dataflowanalyzer.commons.model.provider.exasol.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class ExaObjectStorageAttributes implements Serializable {

    @Column(name = "cluster_id")
    private Long clusterId;

    @Column(name = "tablespace")
    private String tablespace;

    @Column(name = "nodes_number")
    private Long nodesNumber;

    @Column(name = "commit_data_gb")
    private Long commitData;

    @Column(name = "swap_data_gb")
    private Long swapData;

    @Column(name = "volume_id")
    private Long volumeId;

    @Column(name = "delete_data_gb")
    private Long deleteData;

    @Column(name = "multicopy_data_gb")
    private Long multiCopyData;

    @Column(name = "snapshot_backup_data_gb")
    private Long snapshotBackupData;

    /**
     * Each call returns a new stateless lambda that reads columns by the labels written here, so
     * the calling query must return those labels or the mapper throws SQLException. Because
     * getLong yields 0 for SQL NULL, an empty column becomes 0L, never null.
     */
    public static RowMapper<ExaObjectStorageAttributes> rowMapper() {
        return (resultSet, rowNum) -> new ExaObjectStorageAttributes()
                .setClusterId(resultSet.getLong("cluster_id"))
                .setTablespace(resultSet.getString("tablespace"))
                .setNodesNumber(resultSet.getLong("nodes_number"))
                .setCommitData(resultSet.getLong("commit_data"))
                .setSwapData(resultSet.getLong("swap_data"))
                .setVolumeId(resultSet.getLong("volume_id"))
                .setDeleteData(resultSet.getLong("delete_data"))
                .setMultiCopyData(resultSet.getLong("multicopy_data"))
                .setSnapshotBackupData(resultSet.getLong("snapshot_backup_data"));
    }

}
