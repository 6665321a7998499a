/*
 * Holds a connection's string, user and creation time, filled from one JDBC row by the mapper
 * below through Lombok's chained setters.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
@NoArgsConstructor
public class ConnectionAttributes implements Serializable {

    //CONNECTION
    @Column(name = "connection_string")
    private String connectionString;
    @Column(name = "connection_user")
    private String connectionUser;
    @Column(name = "created_date")
    private LocalDateTime createdDate;

    public static RowMapper<ConnectionAttributes> rowMapper(){
        // Result-set labels match the @Column names; the SQL timestamp passes through
        // InventoryUtils.convertToLocalDateTime, and each row yields a new object, so mapped rows
        // share no state.
        return (rs, rowNum) -> new ConnectionAttributes()
                .setConnectionString(rs.getString("connection_string"))
                .setConnectionUser(rs.getString("connection_user"))
                .setCreatedDate(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("created_date")));
    }
}
