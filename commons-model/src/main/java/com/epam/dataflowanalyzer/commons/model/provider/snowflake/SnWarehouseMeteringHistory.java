/*
 * Maps each result row of a configured metering-history query into a persisted inventory entity
 * linked to its owning database. The static row mapper builds a shallow database mapper and an
 * attributes mapper once. Each row then reuses both to fill the database link, the object name
 * taken from the warehouse_metering_history_id column, the session-derived identity and the
 * embedded attributes.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnWarehouseMeteringHistoryAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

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
@Accessors(chain = true)
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@Entity(name = "t_snowflake_warehouse_metering_history")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.sn-warehouse-metering-history", technology = "snowflake", audit = true)
public class SnWarehouseMeteringHistory extends DatabaseInventoryObject<SnWarehouseMeteringHistory> {

	/**
	 * Required owner: the join column is non-nullable, so the database must be set before the
	 * entity is persisted.
	 */
	@ManyToOne
	@JoinColumn(name = "database_id", nullable = false)
	private DatabaseMetadata database;

	/**
	 * Left out of toString and equals/hashCode, so two entities with the same inherited fields and
	 * database compare equal whatever their metering figures are.
	 */
	@Embedded
	@ToString.Exclude
	@EqualsAndHashCode.Exclude
	private SnWarehouseMeteringHistoryAttributes attributes;

	@SneakyThrows
	public static RowMapper<SnWarehouseMeteringHistory> rowMapper(final SessionProperties sessionProperties) {
		// Both delegate mappers are created once per call, outside the lambda, so mapping many
		// rows does not rebuild them.
		final RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
		final RowMapper<SnWarehouseMeteringHistoryAttributes> attributesRowMapper = SnWarehouseMeteringHistoryAttributes.rowMapper();
		// The chain compiles only because the inherited setters return the subclass type given as
		// the type argument; setAttributes comes last and is this class's own chained setter.
		return (rs, rowNum) -> new SnWarehouseMeteringHistory()
				.setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
				.setObjectName(rs.getString("warehouse_metering_history_id"))
				.setObjectIdentity(sessionProperties)
				.setAttributes(attributesRowMapper.mapRow(rs, rowNum));
	}

}
