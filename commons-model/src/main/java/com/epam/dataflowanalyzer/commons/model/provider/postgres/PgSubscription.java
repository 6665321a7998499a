/*
 * Turns one row of a PostgreSQL logical-replication subscription query into a persisted entity
 * tied to its owning database. rowMapper sets up the database mapper and attributes mapper once.
 * For each row the returned lambda chains the setters: database, object name from object_name,
 * identity from the session properties, and finally the embedded subscription attributes. The
 * database link may not be null. The attributes take no part in equality, hash code or toString
 * output.
 */
package com.epam.dataflowanalyzer.commons.model.provider.postgres;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.postgres.attributes.PgSubscriptionAttributes;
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
 * PostgreSQL logical replication subscription.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity(name = "t_postgresql_subscription")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(
  technology = "postgresql",
  query = "database.query.pg-subscription",
  audit = true
)
public class PgSubscription extends DatabaseInventoryObject<PgSubscription> {

  /**
   * Static row mapper which provides access to the object's constructor. It's needed for proper key building.
   * @param sessionProperties session properties to be used for key building
   * @return row mapper which builds the object.
   */
  public static RowMapper<PgSubscription> rowMapper(SessionProperties sessionProperties) {
    // Here the database mapper is created before the attributes mapper. Both are built only once
    // and are then shared by all rows the lambda maps.
    RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
    RowMapper<PgSubscriptionAttributes> attributesRowMapper = PgSubscriptionAttributes.rowMapper();
    // Identity follows the database and the object name and precedes the attributes. Both nested
    // mappers consume the same row, and the chained setters return the object so the lambda yields
    // it.
    return (rs, rowNum) ->
      new PgSubscription()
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
   * The subscription details are stored in the entity's own table row. Leaving them out of equals
   * and hashCode keeps an instance's equality and hash unchanged when those details change.
   */
  @Embedded
  @EqualsAndHashCode.Exclude
  @ToString.Exclude
  private PgSubscriptionAttributes attributes;

  @Override
  protected boolean canEqual(final Object other) {
    // Because Lombok's equals checks canEqual on both sides, an instance can only equal a
    // PgSubscription or a subclass of it.
    return other instanceof PgSubscription;
  }

}
