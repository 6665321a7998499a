/*
 * Turns one row of a PostgreSQL subscription-relation query into a persisted entity tied to the
 * database it came from. rowMapper creates the database and attributes mappers once. The returned
 * lambda builds each object through chained setters: database first, then the name from
 * object_name, identity derived from the session properties, and the embedded relation attributes
 * last. The non-null join column requires the database link. The embedded attributes are excluded
 * from equality, hash code and toString.
 */
package com.epam.dataflowanalyzer.commons.model.provider.postgres;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.postgres.attributes.PgSubscriptionRelAttributes;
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
 * PostgreSQL logical replication subscription relation.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity(name = "t_postgresql_subscription_rel")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(
  technology = "postgresql",
  query = "database.query.pg-subscription-rel",
  audit = true
)
public class PgSubscriptionRel extends DatabaseInventoryObject<PgSubscriptionRel> {

  /**
   * Static row mapper which provides access to the object's constructor. It's needed for proper key building.
   * @param sessionProperties session properties to be used for key building
   * @return row mapper which builds the object.
   */
  public static RowMapper<PgSubscriptionRel> rowMapper(SessionProperties sessionProperties) {
    // Both mappers are created once per rowMapper call and shared across every row. Creation order
    // does not matter here because neither depends on the other.
    RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
    RowMapper<PgSubscriptionRelAttributes> attributesRowMapper = PgSubscriptionRelAttributes.rowMapper();
    // Database and object name are filled before identity, which is set before the attributes.
    // Both nested mappers read the same ResultSet row, and each chained setter returns the
    // instance being built.
    return (rs, rowNum) ->
      new PgSubscriptionRel()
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
   * The relation attributes are embedded columns of this entity's row. They are ignored by equals,
   * hashCode and toString, so the object's equality rests on the other fields only.
   */
  @Embedded
  @EqualsAndHashCode.Exclude
  @ToString.Exclude
  private PgSubscriptionRelAttributes attributes;

  @Override
  protected boolean canEqual(final Object other) {
    // This override works with Lombok's callSuper equals to restrict equality to PgSubscriptionRel
    // instances or subclasses, since both sides must pass this check.
    return other instanceof PgSubscriptionRel;
  }

}
