/*
 * Turns each row of the configured all-objects query into a DatabaseObject entity that carries its
 * database name, schema name and object type. The mapper trims every text column through
 * getTrimmedStrOrNull and calls setObjectIdentity last, after the name fields are filled. Each
 * setter returns the same instance, so the calls chain with the inherited fluent setters.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.springframework.jdbc.core.RowMapper;

import static com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils.getTrimmedStrOrNull;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity(name = "t_all_objects")
@DatabaseEntity(query = "database.query.all-objects", order = 2)
public class DatabaseObject extends DatabaseInventoryObject<DatabaseObject> {

    /**
     * This column and the two below are left out of toString, so the printed form holds only what
     * the superclass contributes.
     */
    @Column(name = "database_name")
    @Getter
    @ToString.Exclude
    private String databaseName;
    @Column(name = "schema_name")
    @Getter
    @ToString.Exclude
    private String schemaName;
    @Column(name = "object_type")
    @Getter
    @ToString.Exclude
    private String objectType;

    /**
     * The returned lambda keeps sessionProperties and reuses it for every row. The result set must
     * expose the labels database_name, schema_name, name and type, or JDBC getString throws an
     * SQLException for the missing label.
     */
    public static RowMapper<DatabaseObject> rowMapper(SessionProperties sessionProperties) {
        return (rs, rowNum) -> new DatabaseObject()
                .setDatabaseName(getTrimmedStrOrNull(rs.getString("database_name")))
                .setSchemaName(getTrimmedStrOrNull(rs.getString("schema_name")))
                .setObjectName(getTrimmedStrOrNull(rs.getString("name")))
                .setObjectType(getTrimmedStrOrNull(rs.getString("type")))
                .setObjectIdentity(sessionProperties);
    }

    public DatabaseObject setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
        return this;
    }

    public DatabaseObject setSchemaName(String schemaName) {
        this.schemaName = schemaName;
        return this;
    }

    public DatabaseObject setObjectType(String objectType) {
        this.objectType = objectType;
        return this;
    }
}
