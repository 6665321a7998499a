/*
 * Holds one task's metadata, as a Serializable bean whose fields carry column names. The rowMapper
 * method builds one such bean from each JDBC result row, reading result columns by label and
 * filling the fields through chained setters.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString, and chain = true makes
 * each setter return this, which the setter chain in rowMapper depends on.
 */
@Data
@Accessors(chain = true)
public class TaskMetadataAttributes implements Serializable {

    @Column(name = "created_on")
    private LocalDateTime createdOn;

    /**
     * The row mapper fills this from the result column id, not internal_id.
     */
    @Column(name = "internal_id")
    private String internalId;

    @Column(name = "database_name")
    private String databaseName;

    @Column(name = "schema_name")
    private String schemaName;

    @Column(name = "owner")
    private String owner;

    @Column(name = "comment")
    private String comment;

    /**
     * Read by the row mapper from the result column warehouse_name.
     */
    @Column(name = "warehouse")
    private String warehouse;

    /**
     * Read by the row mapper from the result column task_schedule.
     */
    @Column(name = "schedule")
    private String schedule;

    @Column(name = "predecessors")
    private String predecessors;

    @Column(name = "state")
    private String state;

    /**
     * The row mapper reads this from a result column labelled condition, while the annotation
     * names task_condition.
     */
    @Column(name = "task_condition")
    private String condition;

    /**
     * ResultSet.getBoolean returns false for SQL NULL, so beans built by rowMapper never hold null
     * here.
     */
    @Column(name = "allow_overlapping_execution")
    private Boolean allowOverlappingExecution;

    @Column(name = "error_integration")
    private String errorIntegration;

    @Column(name = "last_committed_on")
    private String lastCommittedOn;

    @Column(name = "last_suspended_on")
    private String lastSuspendedOn;

    @Column(name = "owner_role_type")
    private String ownerRoleType;

    @Column(name = "config")
    private String config;

    @Column(name = "budget")
    private String budget;

    @Column(name = "task_relations")
    private String taskRelations;

    @Column(name = "last_suspended_reason")
    private String lastSuspendedReason;

    /**
     * The mapper builds a fresh bean for every row and ignores rowNum; a result set lacking any of
     * the labels read here makes the call throw SQLException.
     */
    public static RowMapper<TaskMetadataAttributes> rowMapper() {
        return (rs, rowNum) -> new TaskMetadataAttributes()
                .setCreatedOn(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("created_on")))
                .setInternalId(rs.getString("id"))
                .setDatabaseName(rs.getString("database_name"))
                .setSchemaName(rs.getString("schema_name"))
                .setOwner(rs.getString("owner"))
                .setComment(rs.getString("comment"))
                .setWarehouse(rs.getString("warehouse_name"))
                .setSchedule(rs.getString("task_schedule"))
                .setPredecessors(rs.getString("predecessors"))
                .setState(rs.getString("state"))
                .setCondition(rs.getString("condition"))
                .setAllowOverlappingExecution(rs.getBoolean("allow_overlapping_execution"))
                .setErrorIntegration(rs.getString("error_integration"))
                .setLastCommittedOn(rs.getString("last_committed_on"))
                .setLastSuspendedOn(rs.getString("last_suspended_on"))
                .setOwnerRoleType(rs.getString("owner_role_type"))
                .setConfig(rs.getString("config"))
                .setBudget(rs.getString("budget"))
                .setTaskRelations(rs.getString("task_relations"))
                .setLastSuspendedReason(rs.getString("last_suspended_reason"));
    }
}
