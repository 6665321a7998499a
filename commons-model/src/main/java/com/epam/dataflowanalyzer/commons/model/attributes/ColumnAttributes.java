/*
 * Holds a column's type, encoding and primary-key flag, filled from one JDBC row by the mapper
 * below; Lombok's chained setters return this, so the mapper builds the object in a single
 * expression.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
@NoArgsConstructor
public class ColumnAttributes implements Serializable {
    //COLUMN
    @Column(name = "type")
    private String type;
    @Column(name = "encoding_name")
    private String encodingName;
    @Column(name = "has_primary_key")
    private Boolean hasPrimaryKey;

    public static RowMapper<ColumnAttributes> rowMapper(){
        // Reads the result-set labels column_type and column_encoding, not the @Column names;
        // getBoolean turns SQL NULL into false, so the flag is never null here.
        return (rs, rowNum) -> new ColumnAttributes()
                .setType(rs.getString("column_type"))
                .setEncodingName(rs.getString("column_encoding"))
                .setHasPrimaryKey(rs.getBoolean("has_primary_key"));
    }
}
