/*
 * Holds one audit log found in a database's inventory, tied to its database and carrying audit,
 * dependency and processing attributes. rowMapper builds each instance from a single JDBC row.
 * That same row feeds a shallow DatabaseMetadata mapper for the parent, the audit attributes
 * mapper and the dependencies mapper, while the name comes from log_name through
 * getTrimmedStrOrNull. Processing attributes are not read from the row at all but created from the
 * session properties.
 */
package com.epam.dataflowanalyzer.commons.model;

import static com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils.getTrimmedStrOrNull;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.AuditLogAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseDependenciesAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseProcessingAttributes;
import com.epam.dataflowanalyzer.commons.parser.model.annotation.ParserEntity;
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

/**
 * Entity representing audit log metadata
 */
@Accessors(chain = true)
@Setter
@Getter
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@Entity(name = "t_audit_log_metadata")
@DatabaseEntity(query = "database.query.audit-logs", audit = true)
@ParserEntity(name = "audit-log")
public class AuditLogMetadata extends DatabaseInventoryObject<AuditLogMetadata> {
    /**
     * Required parent: database_id is declared not nullable, and this reference joins the
     * superclass fields in equals, hashCode and toString.
     */
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    @EqualsAndHashCode.Include
    @ToString.Include
    private DatabaseMetadata database;
    @Embedded
    private AuditLogAttributes attributes;
    @Embedded
    private DatabaseDependenciesAttributes dependenciesAttributes;
    /**
     * Filled per row by DatabaseProcessingAttributes.create(sessionProperties), not from result
     * set columns.
     */
    @Embedded
    private DatabaseProcessingAttributes processingAttributes;

    /**
     * SneakyThrows covers checked exceptions raised while the three sub-mappers are built; inside
     * the lambda, SQLException is already allowed by RowMapper.mapRow.
     */
    @SneakyThrows
    public static RowMapper<AuditLogMetadata> rowMapper(SessionProperties sessionProperties) {
        // Each sub-mapper is built once here and reused for every row the returned lambda maps,
        // all reading from the same ResultSet row.
        final var databaseRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        final var attributesRowMapper = AuditLogAttributes.rowMapper();
        final var dependenciesAttributesRowMapper = DatabaseDependenciesAttributes.rowMapper();
        return (rs, rowNum) -> new AuditLogMetadata()
                .setDatabase(databaseRowMapper.mapRow(rs, rowNum))
                .setObjectName(getTrimmedStrOrNull(rs.getString("log_name")))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum))
                .setDependenciesAttributes(dependenciesAttributesRowMapper.mapRow(rs, rowNum))
                .setProcessingAttributes(DatabaseProcessingAttributes.create(sessionProperties));
    }
}
