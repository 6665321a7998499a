/*
 * Turns one row of a per-warehouse credit usage query into a JPA entity that Jackson can also
 * serialize. rowMapper builds the attribute mapper once, and its lambda fills the inherited name
 * and identity before the embedded attributes. The fluent chain type-checks because the inherited
 * setters return the class's type parameter.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnCreditsUsageByWarehouseAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import org.springframework.jdbc.core.RowMapper;

@Getter
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
@Entity(name = "t_snowflake_credits_usage_by_warehouse")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.sn-credits-usage-by-warehouse", technology = "snowflake", audit = true)
public class SnCreditsUsageByWarehouse extends DatabaseInventoryObject<SnCreditsUsageByWarehouse> {
    /**
     * Kept out of toString, equals and hashCode, so equality rests on inherited state alone.
     */
    @Embedded
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private SnCreditsUsageByWarehouseAttributes attributes;

    /**
     * Every row mapped by the returned mapper shares the sessionProperties captured here. A SQL
     * NULL in object_name gives a null name.
     */
    public static RowMapper<SnCreditsUsageByWarehouse> rowMapper(SessionProperties sessionProperties) {
        var attributesRowMapper = SnCreditsUsageByWarehouseAttributes.rowMapper();
        return (rs, rowNum) -> new SnCreditsUsageByWarehouse()
                .setObjectName(rs.getString("object_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum))
                ;
    }

    /**
     * Returns this so rowMapper can chain it; Lombok adds no setters here.
     */
    public SnCreditsUsageByWarehouse setAttributes(SnCreditsUsageByWarehouseAttributes attributes) {
        this.attributes = attributes;
        return this;
    }
}
