/*
 * Holds a user count and creation timestamp mapped to JPA columns, with chained setters, and
 * supplies a Spring JDBC RowMapper that builds one instance per result-set row.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.SneakyThrows;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Setter
@Getter
@EqualsAndHashCode
@ToString
@Accessors(chain = true)
public class UserRoleAttributes implements Serializable {

    @Column(name = "user_count")
    private Integer userCount;
    @Column(name = "created_date")
    private LocalDateTime createdDate;

    @SneakyThrows
    public static RowMapper<UserRoleAttributes> rowMapper() {
        // rs.getInt yields 0 for a SQL NULL user_count, so this mapper never leaves userCount null
        // even though the field allows it.
        return ((rs, rowNum) -> new UserRoleAttributes()
                .setUserCount(rs.getInt("user_count"))
                .setCreatedDate(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("created_date")))
        );
    }
}
