/*
 * Records one run of a named process in t_app_operation_process_log: its source, session, run
 * number, start and end times, final status and error text. Instances come either from the nested
 * builder, whose build passes the gathered values to the all-arguments constructor, or from the
 * no-argument constructor followed by chained setters that each return this. The class only stores
 * values. No equals, hashCode or toString is defined on the entity itself, so comparisons fall
 * back to Object identity.
 */
package com.epam.dataflowanalyzer.commons.logging.model;

import com.epam.dataflowanalyzer.commons.logging.ProcessRunStatus;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

import java.sql.Types;
import java.time.LocalDateTime;
import java.util.UUID;

import lombok.Builder;

import org.hibernate.annotations.JdbcTypeCode;

@Entity(name = "t_app_operation_process_log")
@Builder
public class OperationProcessLog {

    /**
     * Assigned by the persistence provider when the row is saved, and stored as VARCHAR text
     * rather than a native uuid column.
     */
    @Id
    @GeneratedValue
    @JdbcTypeCode(Types.VARCHAR)
    @Column(name = "log_id")
    private UUID logId;
    @Column(name = "object_source_name")
    private String objectSourceName;
    /**
     * Kept as a String here, while the error models hold session ids as UUID, so callers convert
     * before building a log entry.
     */
    @Column(name = "session_id")
    private String sessionId;
    /**
     * A primitive int, so a builder or instance that never sets it carries 0 rather than null into
     * the column.
     */
    @Column(name = "process_run_id")
    private int processRunId;
    @Column(name = "process_name")
    private String processName;
    @Column(name = "process_description")
    private String processDescription;
    @Column(name = "process_start_datetm")
    private LocalDateTime processStartDatetm;
    @Column(name = "process_end_datetm")
    private LocalDateTime processEndDatetm;
    /**
     * Stored by constant name. Renaming a ProcessRunStatus constant leaves rows holding the old
     * name unmappable, while reordering constants has no effect.
     */
    @Column(name = "process_run_status_name")
    @Enumerated(EnumType.STRING)
    private ProcessRunStatus processRunStatusName;
    @Column(name = "error_message")
    private String errorMessage;

    public UUID getLogId() {
        return this.logId;
    }

    public String getObjectSourceName() {
        return this.objectSourceName;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public int getProcessRunId() {
        return this.processRunId;
    }

    public String getProcessName() {
        return this.processName;
    }

    public String getProcessDescription() {
        return this.processDescription;
    }

    public LocalDateTime getProcessStartDatetm() {
        return this.processStartDatetm;
    }

    public LocalDateTime getProcessEndDatetm() {
        return this.processEndDatetm;
    }

    public ProcessRunStatus getProcessRunStatusName() {
        return this.processRunStatusName;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Each setter returns this, so several fields can be filled in one chained expression.
     */
    public OperationProcessLog setLogId(UUID logId) {
        this.logId = logId;
        return this;
    }

    public OperationProcessLog setObjectSourceName(String objectSourceName) {
        this.objectSourceName = objectSourceName;
        return this;
    }

    public OperationProcessLog setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public OperationProcessLog setProcessRunId(int processRunId) {
        this.processRunId = processRunId;
        return this;
    }

    public OperationProcessLog setProcessName(String processName) {
        this.processName = processName;
        return this;
    }

    public OperationProcessLog setProcessDescription(String processDescription) {
        this.processDescription = processDescription;
        return this;
    }

    public OperationProcessLog setProcessStartDatetm(LocalDateTime processStartDatetm) {
        this.processStartDatetm = processStartDatetm;
        return this;
    }

    public OperationProcessLog setProcessEndDatetm(LocalDateTime processEndDatetm) {
        this.processEndDatetm = processEndDatetm;
        return this;
    }

    public OperationProcessLog setProcessRunStatusName(ProcessRunStatus processRunStatusName) {
        this.processRunStatusName = processRunStatusName;
        return this;
    }

    public OperationProcessLog setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    /**
     * No-argument constructor that JPA uses to instantiate rows it loads. All object fields start
     * null and processRunId starts at 0.
     */
    public OperationProcessLog() {
    }

    /**
     * Argument order must match the call in OperationProcessLogBuilder.build, which passes values
     * by position. Swapping two same-typed parameters such as processName and processDescription
     * would still compile but store each value in the other's column.
     */
    public OperationProcessLog(UUID logId, String objectSourceName, String sessionId, int processRunId,
                               String processName, String processDescription, LocalDateTime processStartDatetm, LocalDateTime processEndDatetm,
                               ProcessRunStatus processRunStatusName, String errorMessage) {
        this.logId = logId;
        this.objectSourceName = objectSourceName;
        this.sessionId = sessionId;
        this.processRunId = processRunId;
        this.processName = processName;
        this.processDescription = processDescription;
        this.processStartDatetm = processStartDatetm;
        this.processEndDatetm = processEndDatetm;
        this.processRunStatusName = processRunStatusName;
        this.errorMessage = errorMessage;
    }

    /**
     * Returns a fresh, empty builder each time, so separate log entries never share collected
     * values.
     */
    public static OperationProcessLogBuilder builder() {
        return new OperationProcessLogBuilder();
    }

    /**
     * Mutable collector of field values. Nothing is checked when a value is set, so build accepts
     * any combination, including all nulls.
     */
    public static class OperationProcessLogBuilder {
        private UUID logId;
        private String objectSourceName;
        private String sessionId;
        private int processRunId;
        private String processName;
        private String processDescription;
        private LocalDateTime processStartDatetm;
        private LocalDateTime processEndDatetm;
        private ProcessRunStatus processRunStatusName;
        private String errorMessage;

        /**
         * Package-private, so code outside this package obtains a builder only through
         * OperationProcessLog.builder().
         */
        OperationProcessLogBuilder() {
        }

        public OperationProcessLogBuilder logId(UUID logId) {
            this.logId = logId;
            return this;
        }

        public OperationProcessLogBuilder objectSourceName(String objectSourceName) {
            this.objectSourceName = objectSourceName;
            return this;
        }

        public OperationProcessLogBuilder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public OperationProcessLogBuilder processRunId(int processRunId) {
            this.processRunId = processRunId;
            return this;
        }

        public OperationProcessLogBuilder processName(String processName) {
            this.processName = processName;
            return this;
        }

        public OperationProcessLogBuilder processDescription(String processDescription) {
            this.processDescription = processDescription;
            return this;
        }

        public OperationProcessLogBuilder processStartDatetm(LocalDateTime processStartDatetm) {
            this.processStartDatetm = processStartDatetm;
            return this;
        }

        public OperationProcessLogBuilder processEndDatetm(LocalDateTime processEndDatetm) {
            this.processEndDatetm = processEndDatetm;
            return this;
        }

        public OperationProcessLogBuilder processRunStatusName(ProcessRunStatus processRunStatusName) {
            this.processRunStatusName = processRunStatusName;
            return this;
        }

        public OperationProcessLogBuilder errorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        /**
         * Creates a new log on each call from the values gathered so far. The builder stays
         * usable, and later calls see every earlier assignment.
         */
        public OperationProcessLog build() {
            return new OperationProcessLog(this.logId, this.objectSourceName, this.sessionId, this.processRunId, this.processName, this.processDescription, this.processStartDatetm, this.processEndDatetm, this.processRunStatusName, this.errorMessage);
        }

        /**
         * Lists every collected value for debugging, printing null for fields not set.
         */
        public String toString() {
            return "OperationProcessLog.OperationProcessLogBuilder(logId=" + this.logId + ", objectSourceName=" + this.objectSourceName + ", sessionId=" + this.sessionId + ", processRunId=" + this.processRunId + ", processName=" + this.processName + ", processDescription=" + this.processDescription + ", processStartDatetm=" + this.processStartDatetm + ", processEndDatetm=" + this.processEndDatetm + ", processRunStatusName=" + this.processRunStatusName + ", errorMessage=" + this.errorMessage + ")";
        }
    }
}
