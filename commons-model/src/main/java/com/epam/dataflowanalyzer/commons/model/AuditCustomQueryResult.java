/*
 * Stores one result row of a custom audit query as JSON and links it to the query metadata it
 * belongs to. The static rowMapper turns each JDBC row into a new result: convertResultSetToJson
 * renders the row, the row number passed by Spring is kept, and setObjectIdentity receives the
 * session properties. The mapper never sets the query reference, so it stays null until assigned;
 * it maps the same query_id column that the query's result list is joined on.
 */
package com.epam.dataflowanalyzer.commons.model;

import static com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils.convertResultSetToJson;
import static jakarta.persistence.CascadeType.DETACH;
import static jakarta.persistence.CascadeType.MERGE;
import static jakarta.persistence.CascadeType.PERSIST;
import static jakarta.persistence.CascadeType.REFRESH;

import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Accessors(chain = true)
@Setter
@Getter
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@Entity(name = "t_audit_custom_query_result")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
public class AuditCustomQueryResult extends DatabaseInventoryObject<AuditCustomQueryResult> {
    // No REMOVE: deleting one result must not delete its query and the query's other results.
    @ManyToOne(cascade = {PERSIST, MERGE, REFRESH, DETACH})
    @JoinColumn(name = "query_id")
    @EqualsAndHashCode.Include
    @ToString.Include
    private AuditCustomQueryMetadata auditCustomQueryMetadata;
    /**
     * Included in equals and hashCode but left out of toString, so two results of one query differ
     * only when their JSON differs.
     */
    @Column(name = "result_row_json")
    @EqualsAndHashCode.Include
    private String resultRowJson;
    /**
     * Excluded from equals and hashCode, so results with equal JSON under the same query compare
     * equal whatever their row number.
     */
    @Column(name = "row_num")
    private Integer rowNum;

    /**
     * The returned lambda captures sessionProperties and applies it to every row it maps.
     */
    public static RowMapper<AuditCustomQueryResult> rowMapper(SessionProperties sessionProperties) {
        return (rs, rowNum) -> new AuditCustomQueryResult()
                .setResultRowJson(convertResultSetToJson(rs, rowNum))
                .setRowNum(rowNum)
                .setObjectIdentity(sessionProperties);
    }
}
