/*
 * Holds one audit-session record (login and logout times, user, client, driver, host, OS details,
 * outcome, error and cluster) and supplies a Spring JDBC row mapper that fills it from a query
 * result. The column annotations name the persistence columns, while the mapper reads result-set
 * columns by label and chains the generated setters.
 */
package com.epam.dataflowanalyzer.commons.model.provider.exasol.attributes;

import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.SneakyThrows;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class ExaAuditSessionsAttributes implements Serializable {

    /**
     * Persisted as audit_session_id, though the mapper fills it from the result column session_id.
     */
    @Column(name = "audit_session_id")
    private Long auditSessionId;
    @Column(name = "login_time")
    private LocalDateTime loginTime;
    @Column(name = "logout_time")
    private LocalDateTime logoutTime;
    @Column(name = "user_name")
    private String userName;
    @Column(name = "client")
    private String client;
    @Column(name = "driver")
    private String driver;
    @Column(name = "encrypted")
    private Boolean encrypted;
    @Column(name = "host")
    private String host;
    @Column(name = "os_user")
    private String osUser;
    @Column(name = "os_name")
    private String osName;
    @Column(name = "success")
    private Boolean success;
    @Column(name = "error_code")
    private String errorCode;
    @Column(name = "error_text")
    private String errorText;
    @Column(name = "cluster_name")
    private String clusterName;

    @SneakyThrows
    public static RowMapper<ExaAuditSessionsAttributes> rowMapper() {
        // Builds a new object for each row. JDBC getLong and getBoolean return 0 and false for SQL
        // NULL, so auditSessionId, encrypted and success are never null after mapping, while the
        // string columns keep null.
        return (rs, rowNum) ->
                new ExaAuditSessionsAttributes()
                        .setAuditSessionId(rs.getLong("session_id"))
                        .setLoginTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("login_time")))
                        .setLogoutTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("logout_time")))
                        .setUserName(rs.getString("user_name"))
                        .setClient(rs.getString("client"))
                        .setDriver(rs.getString("driver"))
                        .setEncrypted(rs.getBoolean("encrypted"))
                        .setHost(rs.getString("host"))
                        .setOsUser(rs.getString("os_user"))
                        .setOsName(rs.getString("os_name"))
                        .setSuccess(rs.getBoolean("success"))
                        .setErrorCode(rs.getString("error_code"))
                        .setErrorText(rs.getString("error_text"))
                        .setClusterName(rs.getString("cluster_name"));
    }
}
