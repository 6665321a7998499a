package com.epam.dataflowanalyzer.commons.model;

import static jakarta.persistence.CascadeType.ALL;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToMany;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Stores one run of a custom query with its text, column list as JSON, row count and execution
 * time. Each returned row is kept as a separate AuditCustomQueryResult.
 */
@Accessors(chain = true)
@Setter
@Getter
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@Entity(name = "t_audit_custom_query_metadata")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
public class AuditCustomQueryMetadata extends DatabaseInventoryObject<AuditCustomQueryMetadata> {
    /**
     * Results are linked by their query_id column. Cascade ALL saves and deletes them together
     * with this query. They are left out of equals, hashCode and toString, which each result's
     * own query reference already enters.
     */
    @OneToMany(cascade = ALL)
    @JoinColumn(name = "query_id")
    private List<AuditCustomQueryResult> auditCustomQueryResultList;
    @Column(name = "query_text")
    private String queryText;
    @Column(name = "column_json_list")
    private String columnJsonList;
    @Column(name = "row_count")
    private Integer rowCount;
    @Column(name = "time_execution")
    private Long timeExecution;
}
