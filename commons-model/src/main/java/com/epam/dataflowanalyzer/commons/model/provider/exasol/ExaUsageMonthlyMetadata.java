/*
 * Converts rows from an Exasol monthly usage query into JPA entities, each stored in its own table
 * and attached to its database record. rowMapper builds a shallow database mapper and an
 * attributes mapper once, then returns a lambda that, per row, chains setters on a new entity:
 * database, name from usage_name, identity from the session properties, then attributes.
 */
package com.epam.dataflowanalyzer.commons.model.provider.exasol;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.exasol.attributes.ExaUsageMonthlyAttributes;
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

@Getter
@Setter
@ToString(callSuper = true)
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@Entity(name = "t_exasol_usage_monthly_metadata")
@DatabaseEntity(query = "database.query.exa-usage-monthly", technology = "exasol", audit = true)
public class ExaUsageMonthlyMetadata extends DatabaseInventoryObject<ExaUsageMonthlyMetadata> {

    /**
     * Each usage entity must reference one database; the join column is declared non-nullable.
     */
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    private DatabaseMetadata database;

    /**
     * Stored in the same table; kept out of toString and equals/hashCode, so equality rests on the
     * superclass and database link.
     */
    @Embedded
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private ExaUsageMonthlyAttributes attributes;

    @SneakyThrows
    public static RowMapper<ExaUsageMonthlyMetadata> rowMapper(final SessionProperties sessionProperties) {
        RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        RowMapper<ExaUsageMonthlyAttributes> attributesRowMapper = ExaUsageMonthlyAttributes.rowMapper();
        // Each call to the lambda maps one row; a row with usage_name CPU yields an entity named
        // CPU.
        return (rs, rowNum) -> new ExaUsageMonthlyMetadata()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("usage_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

}
