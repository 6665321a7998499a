/*
 * Holds the type, cycle and order settings and the creation time of a database sequence, each
 * mapped to a column. It provides a Spring JDBC RowMapper that builds an instance from one
 * result-set row through the chaining setters.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.springframework.jdbc.core.RowMapper;

@Getter
@EqualsAndHashCode
@ToString
public class SequenceAttributes implements Serializable {

    @Column(name = "sequence_type")
    private String sequenceType;

    @Column(name = "sequence_cycle")
    private String sequenceCycle;

    @Column(name = "sequence_order")
    private String sequenceOrder;

    @Column(name = "created_date")
    private LocalDateTime createdDate;

    /**
     * The mapper reads columns by label, so the query must return sequence_type, sequence_cycle,
     * sequence_order and created_date. The created_date Timestamp passes through
     * InventoryUtils.convertToLocalDateTime before it is stored as a LocalDateTime.
     */
    public static RowMapper<SequenceAttributes> rowMapper() {
        return (rs, rowNum) -> new SequenceAttributes()
                .setSequenceType(rs.getString("sequence_type"))
                .setSequenceCycle(rs.getString("sequence_cycle"))
                .setSequenceOrder(rs.getString("sequence_order"))
                .setCreatedDate(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("created_date")));
    }

    public SequenceAttributes setSequenceType(String sequenceType) {
        this.sequenceType = sequenceType;
        return this;
    }

    public SequenceAttributes setSequenceCycle(String sequenceCycle) {
        this.sequenceCycle = sequenceCycle;
        return this;
    }

    public SequenceAttributes setSequenceOrder(String sequenceOrder) {
        this.sequenceOrder = sequenceOrder;
        return this;
    }

    public SequenceAttributes setCreatedDate(LocalDateTime createdDate) {
        this.createdDate = createdDate;
        return this;
    }
}
