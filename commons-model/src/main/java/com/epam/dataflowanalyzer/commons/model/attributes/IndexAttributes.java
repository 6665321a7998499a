/*
 * Carries an index's type, validity status, column list and size in megabytes, built one instance
 * per JDBC row by rowMapper.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class IndexAttributes implements Serializable {

    @Column(name = "type")
    private String type;
    @Column(name = "object_status")
    private ObjectStatus status;
    @Column(name = "column_list")
    private String columnList;
    @Column(name = "size_mb")
    private Double sizeMb;

    public static RowMapper<IndexAttributes> rowMapper() {
        return (rs, rowNum) -> {
            return new IndexAttributes()
                    .setType(rs.getString("index_type"))
                    .setStatus(ObjectStatus.valueOf(rs.getString("object_status")))
                    .setColumnList(rs.getString("column_list"))
                    .setSizeMb(rs.getDouble("size_mb"));
        };
    }
}
