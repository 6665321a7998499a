/*
 * Holds a foreign server's reference database, host, port, type and access privileges. rowMapper
 * builds one instance per JDBC row by chaining the setters that Lombok makes fluent under
 * @Accessors(chain = true), since each setter returns this.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class ForeignServerAttributes implements Serializable {

    @Column(name = "server_ref_database")
    private String refDatabase;
    @Column(name = "server_host")
    private String host;
    @Column(name = "server_port")
    private String port;
    @Column(name = "server_type")
    private String type;
    @Column(name = "server_access_priv")
    private String accessPrivileges;

    public static RowMapper<ForeignServerAttributes> rowMapper() {
        // Every value, the port included, is read as a string by column label, so SQL NULL stays
        // null and nothing is parsed.
        return (rs, rowNum) -> {
            return new ForeignServerAttributes()
                    .setRefDatabase(rs.getString("server_ref_database"))
                    .setHost(rs.getString("server_host"))
                    .setPort(rs.getString("server_port"))
                    .setType(rs.getString("server_type"))
                    .setAccessPrivileges(rs.getString("server_access_priv"));
        };
    }
}
