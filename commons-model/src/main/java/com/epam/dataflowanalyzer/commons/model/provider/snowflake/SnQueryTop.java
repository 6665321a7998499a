/*
 * Maps each row of the query keyed "database.query.sn-toper" to a persisted entity named from
 * column "object_name". Every row's values are held in one embedded attributes group, which is
 * filled by a nested mapper that rowMapper builds once.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnQueryTopAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.SneakyThrows;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Entity(name = "t_snowflake_toper")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.sn-toper", technology = "snowflake", audit = true)
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class SnQueryTop extends DatabaseInventoryObject<SnQueryTop> {
    @SneakyThrows
    public static RowMapper<SnQueryTop> rowMapper(SessionProperties sessionProperties) {
        RowMapper<SnQueryTopAttributes> attributesRowMapper = SnQueryTopAttributes.rowMapper();
        return (rs, rowNum) -> new SnQueryTop()
                .setObjectName(rs.getString("object_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

    /**
     * The embedded attributes group is left out of equals, hashCode and toString.
     */
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private SnQueryTopAttributes attributes;
}
