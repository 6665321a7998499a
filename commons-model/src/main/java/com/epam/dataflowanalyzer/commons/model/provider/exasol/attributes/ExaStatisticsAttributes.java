/*
 * Carries three size measures of a database object as doubles and provides a RowMapper that fills
 * them from one result row through chained Lombok setters.
 */
package com.epam.dataflowanalyzer.commons.model.provider.exasol.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class ExaStatisticsAttributes implements Serializable {

    @Column(name = "raw_object_size_mb")
    private Double rawObjectSize;

    @Column(name = "mem_object_size_mb")
    private Double memObjectSize;

    @Column(name = "auxiliary_size_mb")
    private Double auxiliarySize;

    /**
     * The result-set labels read here must be present in the query, and getDouble returns 0.0 for
     * SQL NULL, so an absent size arrives as 0.0 rather than null.
     */
    public static RowMapper<ExaStatisticsAttributes> rowMapper() {
        return (resultSet, rowNum) -> {
            return new ExaStatisticsAttributes()
                    .setRawObjectSize(resultSet.getDouble("raw_object_size"))
                    .setMemObjectSize(resultSet.getDouble("mem_object_size"))
                    .setAuxiliarySize(resultSet.getDouble("auxiliary_size"));
        };
    }
}
