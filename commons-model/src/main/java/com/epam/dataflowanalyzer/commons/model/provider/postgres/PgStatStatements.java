/*
 * Turns one row of a PostgreSQL statement-statistics query into a persisted entity linked to its
 * owning database. Unlike the single-query entities, the DatabaseEntity annotation names two query
 * keys. rowMapper prepares the database and attributes mappers once. The returned lambda builds
 * each object in a fixed order: database, object_name column, identity from the session
 * properties, then the embedded attributes. Equality and toString use the superclass fields and
 * the database, but not the attributes.
 */
package com.epam.dataflowanalyzer.commons.model.provider.postgres;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.postgres.attributes.PgStatStatementsAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

/**
 * PostgreSQL statement statistics.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity(name = "t_postgresql_stat_statements")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(
  technology = "postgresql",
  query = {"database.query.pg-stat-statements-1", "database.query.pg-stat-statements-2"},
  audit = true
)
public class PgStatStatements extends DatabaseInventoryObject<PgStatStatements> {

  /**
   * Static row mapper which provides access to the object's constructor. It's needed for proper key building.
   * @param sessionProperties session properties to be used for key building
   * @return row mapper which builds the object.
   */
  public static RowMapper<PgStatStatements> rowMapper(SessionProperties sessionProperties) {
    // These mappers are created a single time for each rowMapper call, and every row reuses them
    // rather than building new ones.
    RowMapper<PgStatStatementsAttributes> attributesRowMapper = PgStatStatementsAttributes.rowMapper();
    RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
    // Every nested mapper reads the same current ResultSet row. Chained Lombok setters return the
    // object, so the lambda yields the finished instance directly. The identity is applied once
    // the database and name are already set.
    return (rs, rowNum) ->
      new PgStatStatements()
        .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
        .setObjectName(rs.getString("object_name"))
        .setObjectIdentity(sessionProperties)
        .setAttributes(attributesRowMapper.mapRow(rs, rowNum))
    ;
  }

  /**
   * A DB instance that object belongs to.
   */
  @ManyToOne
  @JoinColumn(name = "database_id", nullable = false)
  private DatabaseMetadata database;

  // The statement statistics live in the same table row as the entity. They are excluded from
  // equals and hashCode, so changed counters do not alter an instance's equality or hash.
  @Embedded
  @EqualsAndHashCode.Exclude
  @ToString.Exclude
  private PgStatStatementsAttributes attributes;

  // This override pairs with Lombok's callSuper equals: the other object must also pass canEqual,
  // which limits equality to PgStatStatements instances or subclasses.
  @Override
  protected boolean canEqual(final Object other) {
    return other instanceof PgStatStatements;
  }

}
