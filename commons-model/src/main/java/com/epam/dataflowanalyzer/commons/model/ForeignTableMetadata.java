/*
 * Maps rows of the foreign-tables query into ForeignTableMetadata entities, each owned by a
 * foreign server. The mapper builds that server with ForeignServerMetadata.rowMapperShallow from
 * the same row, so the server's attributes are left null. It then sets the table name untrimmed,
 * calls setObjectIdentity and finally fills the embedded ForeignTableAttributes.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.ForeignTableAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.springframework.jdbc.core.RowMapper;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity(name = "t_foreign_table_metadata")
@DatabaseEntity(query = "database.query.foreign-tables", order = 13)
public class ForeignTableMetadata extends DatabaseInventoryObject<ForeignTableMetadata> {

    /**
     * The owning server is required, because the join column server_id is non-null.
     */
    @ManyToOne
    @JoinColumn(name = "server_id", nullable = false)
    @Getter
    private ForeignServerMetadata foreignServer;
    /**
     * Not part of equals, hashCode or toString, so identical tables with different attributes
     * compare equal.
     */
    @Embedded
    @Getter
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private ForeignTableAttributes attributes;

    /**
     * The row has to carry the server and database columns that the shallow server mapper reads,
     * together with table_name and whatever ForeignTableAttributes.rowMapper expects.
     */
    public static RowMapper<ForeignTableMetadata> rowMapper(SessionProperties sessionProperties) {
        var foreignServerRowMapper = ForeignServerMetadata.rowMapperShallow(sessionProperties);
        var attributesRowMapper = ForeignTableAttributes.rowMapper();
        return (rs, rowNum) -> new ForeignTableMetadata()
                .setForeignServer(foreignServerRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("table_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

    public ForeignTableMetadata setForeignServer(ForeignServerMetadata foreignServer) {
        this.foreignServer = foreignServer;
        return this;
    }

    public ForeignTableMetadata setAttributes(ForeignTableAttributes attributes) {
        this.attributes = attributes;
        return this;
    }
}
