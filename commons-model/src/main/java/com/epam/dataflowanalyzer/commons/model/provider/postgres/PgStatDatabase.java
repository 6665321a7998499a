/*
 * Turns one row of a PostgreSQL database-statistics query into a persisted entity linked to the
 * database it belongs to. rowMapper builds a database mapper and an attributes mapper once. The
 * returned lambda then fills each new object in a fixed order: database, object name from the
 * object_name column, identity from the session properties, and last the statistics attributes.
 * The database link must be present at the join column. The attributes are embedded in the same
 * row and are ignored by equality, hash code and toString.
 */
package com.epam.dataflowanalyzer.commons.model.provider.postgres;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.postgres.attributes.PgStatDatabaseAttributes;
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
 * PostgreSQL database statistics.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity(name = "t_postgresql_stat_database")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(
  technology = "postgresql",
  query = "database.query.pg-stat-database",
  audit = true
)
public class PgStatDatabase extends DatabaseInventoryObject<PgStatDatabase> {

  /**
   * Static row mapper which provides access to the object's constructor. It's needed for proper key building.
   * @param sessionProperties session properties to be used for key building
   * @return row mapper which builds the object.
   */
  public static RowMapper<PgStatDatabase> rowMapper(SessionProperties sessionProperties) {
    // Both nested mappers are built once for each rowMapper call, and every row the returned
    // lambda maps reuses them.
    RowMapper<PgStatDatabaseAttributes> attributesRowMapper = PgStatDatabaseAttributes.rowMapper();
    RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
    // The chain compiles because Accessors(chain = true) makes the setters return the object. Each
    // nested mapper reads the same ResultSet row. Identity is set after the database and object
    // name and before the attributes.
    return (rs, rowNum) ->
      new PgStatDatabase()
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

  /**
   * Excluding the statistic values means two instances with different counters still compare
   * equal, and share a hash code, when the other compared fields match.
   */
  @Embedded
  @EqualsAndHashCode.Exclude
  @ToString.Exclude
  private PgStatDatabaseAttributes attributes;

  @Override
  protected boolean canEqual(final Object other) {
    // Lombok's generated equals calls canEqual on the other object, so an instance can only equal
    // a PgStatDatabase or one of its subclasses.
    return other instanceof PgStatDatabase;
  }

}
