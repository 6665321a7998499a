/*
 * Carries one row of subscription metadata together with the name of the database it was read
 * from. rowMapper turns each result-set row into an instance by chaining the setters that Lombok
 * generates with chain = true. The labels it reads match the @Column names, so a query must alias
 * its columns that way.
 */
package com.epam.dataflowanalyzer.commons.model.provider.postgres.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;
import org.springframework.jdbc.core.RowMapper;

@Accessors(chain = true)
@Data
public class PgSubscriptionAttributes implements Serializable {
    @Column(name = "database_name")
    private String databaseName;

    @Column(name = "oid")
    private Long oid;

    @Column(name = "sub_db_id")
    private Long subDbId;

    @Column(name = "sub_name")
    private String subName;

    @Column(name = "sub_owner")
    private Long subOwner;

    @Column(name = "sub_enabled")
    private Boolean subEnabled;

    @Column(name = "sub_conn_info")
    private String subConnInfo;

    @Column(name = "sub_slot_name")
    private String subSlotName;

    @Column(name = "sub_sync_commit")
    private String subSyncCommit;

    @Column(name = "sub_publications")
    private String subPublications;

    /**
     * getLong and getBoolean turn SQL NULL into 0 and false, so a NULL sub_owner becomes 0 and a
     * NULL sub_enabled becomes false. String columns such as sub_slot_name stay null.
     */
    public static RowMapper<PgSubscriptionAttributes> rowMapper() {
        return (rs, rowNum) -> new PgSubscriptionAttributes()
                .setDatabaseName(rs.getString("database_name"))
                .setOid(rs.getLong("oid"))
                .setSubDbId(rs.getLong("sub_db_id"))
                .setSubName(rs.getString("sub_name"))
                .setSubOwner(rs.getLong("sub_owner"))
                .setSubEnabled(rs.getBoolean("sub_enabled"))
                .setSubConnInfo(rs.getString("sub_conn_info"))
                .setSubSlotName(rs.getString("sub_slot_name"))
                .setSubSyncCommit(rs.getString("sub_sync_commit"))
                .setSubPublications(rs.getString("sub_publications"));
    }
}
