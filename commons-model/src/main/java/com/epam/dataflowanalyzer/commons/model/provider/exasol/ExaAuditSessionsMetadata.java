/*
 * Describes one audit-session record read from an Exasol database as an inventory object, linked
 * to its parent database metadata and carrying embedded attributes. For each row, the row mapper
 * builds the parent database, the name, the identity and the attributes from the same result-set
 * row. The query named in the annotation must therefore return every column that those mappers
 * read.
 */
package com.epam.dataflowanalyzer.commons.model.provider.exasol;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.exasol.attributes.ExaAuditSessionsAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity(name = "t_exasol_audit_sessions_metadata")
@DatabaseEntity(query = "database.query.exa-audit-sessions", technology = "exasol", audit = true)
public class ExaAuditSessionsMetadata extends DatabaseInventoryObject<ExaAuditSessionsMetadata> {

	/**
	 * Every record must point at a database; the join column is not nullable.
	 */
	@ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    private DatabaseMetadata database;

	/**
	 * Kept out of equality and string output, so records compare by the inherited and database
	 * fields only.
	 */
	@Embedded
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	private ExaAuditSessionsAttributes attributes;

	/**
	 * Both inner mappers are created once here and reused for every row the returned lambda maps.
	 */
	public static RowMapper<ExaAuditSessionsMetadata> rowMapper(final SessionProperties sessionProperties) {
		final RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
		final RowMapper<ExaAuditSessionsAttributes> attributesRowMapper = ExaAuditSessionsAttributes.rowMapper();
		return (rs, rowNum) -> new ExaAuditSessionsMetadata()
				.setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
				.setObjectName(rs.getString("session_name"))
				.setObjectIdentity(sessionProperties)
				.setAttributes(attributesRowMapper.mapRow(rs, rowNum));
	}

}
