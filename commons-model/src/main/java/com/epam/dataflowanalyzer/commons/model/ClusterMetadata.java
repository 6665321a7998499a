/*
 * Holds one cluster of a database in the inventory, linked to its parent DatabaseMetadata and
 * carrying ClustersAttributes. rowMapper reads each JDBC row through a shallow database mapper and
 * an attributes mapper, both built once and reused, and names the cluster from cluster_name.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.ClustersAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.SneakyThrows;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Accessors(chain = true)
@Setter
@Getter
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@Entity(name = "t_cluster_metadata")
@DatabaseEntity(query = "database.query.clusters")
public class ClusterMetadata extends DatabaseInventoryObject<ClusterMetadata> {
    /**
     * database_id is declared not nullable; this is the only field of the class entering equals,
     * hashCode and toString next to the superclass's.
     */
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    @EqualsAndHashCode.Include
    @ToString.Include
    private DatabaseMetadata database;
    @Embedded
    private ClustersAttributes attributes;

    @SneakyThrows
    public static RowMapper<ClusterMetadata> rowMapper(SessionProperties sessionProperties) {
        final var databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        final var attributesRowMapper = ClustersAttributes.rowMapper();
        // cluster_name is stored exactly as read, without the getTrimmedStrOrNull step the other
        // mappers apply to their names.
        return (rs, rowNum) -> new ClusterMetadata()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("cluster_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }
}
