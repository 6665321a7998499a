/*
 * Maps one row of per-relation subscription state, with its database name, into a bean that Lombok
 * gives chained setters. rowMapper reads six labels that match the @Column names, so a query
 * feeding it must alias its columns to exactly those.
 */
package com.epam.dataflowanalyzer.commons.model.provider.postgres.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;
import org.springframework.jdbc.core.RowMapper;

@Accessors(chain = true)
@Data
public class PgSubscriptionRelAttributes implements Serializable {
    @Column(name = "database_name")
    private String databaseName;

    @Column(name = "sr_sub_id")
    private Long srSubId;

    @Column(name = "sr_rel_id")
    private Long srRelId;

    @Column(name = "sr_rel_id_reg_class")
    private String srRelIdRegClass;

    @Column(name = "sr_sub_state")
    private String srSubState;

    @Column(name = "sr_sub_lsn")
    private String srSubLsn;

    /**
     * A NULL sr_sub_id or sr_rel_id arrives as 0 through getLong, while sr_sub_lsn and the other
     * text columns keep null.
     */
    public static RowMapper<PgSubscriptionRelAttributes> rowMapper() {
        return (rs, rowNum) -> new PgSubscriptionRelAttributes()
                .setDatabaseName(rs.getString("database_name"))
                .setSrSubId(rs.getLong("sr_sub_id"))
                .setSrRelId(rs.getLong("sr_rel_id"))
                .setSrRelIdRegClass(rs.getString("sr_rel_id_reg_class"))
                .setSrSubState(rs.getString("sr_sub_state"))
                .setSrSubLsn(rs.getString("sr_sub_lsn"));

    }
}
