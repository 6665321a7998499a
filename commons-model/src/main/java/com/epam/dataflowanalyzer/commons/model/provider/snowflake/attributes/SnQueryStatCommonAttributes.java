/*
 * Turns each row of a month-grouped query-statistics result into one mutable Lombok data object,
 * with fields in sum and average pairs per metric. Lombok's Data generates the getters, setters,
 * equals, hashCode and toString, and the class is Serializable. The Column annotations and the
 * labels read in rowMapper spell the same column names, so a renamed column has to change in both
 * places.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;
import org.springframework.jdbc.core.RowMapper;

/**
 * One row of per-month query statistics. The chained setters from Accessors let rowMapper fill a
 * whole instance in a single expression.
 */
@Data
@Accessors(chain = true)
public class SnQueryStatCommonAttributes implements Serializable {

    /**
     * Read with getString, so this key stays null for a NULL column rather than defaulting. Its
     * text is kept exactly as the query returns it and is never parsed here.
     */
    @Column(name = "month_usage") private String monthUsage;
    /**
     * Sum columns are held as Long and averages as BigDecimal, so averages keep their fractional
     * part.
     */
    @Column(name = "total_queries") private Long totalQueries;
    /**
     * Success and failure counts are stored as read. Nothing checks that they add up to
     * totalQueries.
     */
    @Column(name = "sum_success_queries") private Long sumSuccessQueries;
    @Column(name = "sum_fail_queries") private Long sumFailQueries;
    /**
     * Unlike the other sum_ fields, this one is read with getBigDecimal, so a NULL credit total
     * stays null where other sums become 0.
     */
    @Column(name = "sum_credits_used_cloud_services") private BigDecimal sumCreditsUsedCloudServices;
    @Column(name = "sum_total_elapsed_time") private Long sumTotalElapsedTime;
    /**
     * Each avg_ value comes straight from the query beside its sum. The class never derives one
     * from the other, so the two can disagree if the SQL does.
     */
    @Column(name = "avg_total_elapsed_time") private BigDecimal avgTotalElapsedTime;
    @Column(name = "sum_bytes_scanned") private Long sumBytesScanned;
    @Column(name = "avg_bytes_scanned") private BigDecimal avgBytesScanned;
    @Column(name = "sum_bytes_written_to_result") private Long sumBytesWrittenToResult;
    @Column(name = "avg_bytes_written_to_result") private BigDecimal avgBytesWrittenToResult;
    @Column(name = "sum_rows_produced") private Long sumRowsProduced;
    @Column(name = "avg_rows_produced") private BigDecimal avgRowsProduced;
    @Column(name = "sum_rows_inserted") private Long sumRowsInserted;
    @Column(name = "avg_rows_inserted") private BigDecimal avgRowsInserted;
    @Column(name = "sum_rows_updated") private Long sumRowsUpdated;
    @Column(name = "avg_rows_updated") private BigDecimal avgRowsUpdated;
    @Column(name = "sum_rows_deleted") private Long sumRowsDeleted;
    @Column(name = "avg_rows_deleted") private BigDecimal avgRowsDeleted;
    @Column(name = "sum_rows_unloaded") private Long sumRowsUnloaded;
    @Column(name = "avg_rows_unloaded") private BigDecimal avgRowsUnloaded;
    @Column(name = "sum_rows_written_to_result") private Long sumRowsWrittenToResult;
    @Column(name = "avg_rows_written_to_result") private BigDecimal avgRowsWrittenToResult;

    /**
     * Returns a lambda with no fields of its own that reads every column by label and ignores
     * rowNum, so mapped rows follow the result set's order. If the SELECT lacks or misspells any
     * label used here, the matching get call throws SQLException and that row is never built.
     */
    public static RowMapper<SnQueryStatCommonAttributes> rowMapper() {
        // getLong turns SQL NULL into 0, so sum and count fields never come back null.
        // getBigDecimal returns null instead, so averages and credits can be null. A new instance
        // is built for each row.
        return (rs, rowNum) -> new SnQueryStatCommonAttributes()
                .setMonthUsage(rs.getString("month_usage"))
                .setTotalQueries(rs.getLong("total_queries"))
                .setSumSuccessQueries(rs.getLong("sum_success_queries"))
                .setSumFailQueries(rs.getLong("sum_fail_queries"))
                .setSumCreditsUsedCloudServices(rs.getBigDecimal("sum_credits_used_cloud_services"))
                .setSumTotalElapsedTime(rs.getLong("sum_total_elapsed_time"))
                .setAvgTotalElapsedTime(rs.getBigDecimal("avg_total_elapsed_time"))
                .setSumBytesScanned(rs.getLong("sum_bytes_scanned"))
                .setAvgBytesScanned(rs.getBigDecimal("avg_bytes_scanned"))
                .setSumBytesWrittenToResult(rs.getLong("sum_bytes_written_to_result"))
                .setAvgBytesWrittenToResult(rs.getBigDecimal("avg_bytes_written_to_result"))
                .setSumRowsProduced(rs.getLong("sum_rows_produced"))
                .setAvgRowsProduced(rs.getBigDecimal("avg_rows_produced"))
                .setSumRowsInserted(rs.getLong("sum_rows_inserted"))
                .setAvgRowsInserted(rs.getBigDecimal("avg_rows_inserted"))
                .setSumRowsUpdated(rs.getLong("sum_rows_updated"))
                .setAvgRowsUpdated(rs.getBigDecimal("avg_rows_updated"))
                .setSumRowsDeleted(rs.getLong("sum_rows_deleted"))
                .setAvgRowsDeleted(rs.getBigDecimal("avg_rows_deleted"))
                .setSumRowsUnloaded(rs.getLong("sum_rows_unloaded"))
                .setAvgRowsUnloaded(rs.getBigDecimal("avg_rows_unloaded"))
                .setSumRowsWrittenToResult(rs.getLong("sum_rows_written_to_result"))
                .setAvgRowsWrittenToResult(rs.getBigDecimal("avg_rows_written_to_result"));
    }

}
