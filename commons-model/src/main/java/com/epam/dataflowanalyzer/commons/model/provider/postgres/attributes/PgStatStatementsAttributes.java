/*
 * Holds one row of per-query execution statistics read over JDBC, tagged with the database it came
 * from. The static rowMapper is handed to a Spring JDBC query and builds one instance per
 * result-set row. Lombok's chain = true makes each setter return this, so a single expression can
 * fill every field. The mapper reads exactly the labels named in the @Column annotations, so a
 * query feeding it must return all twelve under those names or the mapper throws.
 */
package com.epam.dataflowanalyzer.commons.model.provider.postgres.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;
import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class PgStatStatementsAttributes implements Serializable {

    @Column(name = "database_name")
    private String databaseName;

    @Column(name = "indicator_stats")
    private String indicatorStats;

    @Column(name = "user_id")
    private Long userId;

    @Column(name = "db_id")
    private Long dbId;

    @Column(name = "query_id")
    private Long queryId;

    @Column(name = "query")
    private String query;

    @Column(name = "number_of_calls")
    private Long numberOfCalls;

    @Column(name = "total_exec_time")
    private Double totalExecTime;

    @Column(name = "min_exec_time")
    private Double minExecTime;

    @Column(name = "max_exec_time")
    private Double maxExecTime;

    @Column(name = "mean_exec_time")
    private Double meanExecTime;

    @Column(name = "number_of_rows")
    private Long numberOfRows;

    /**
     * The primitive getters turn SQL NULL into 0 or 0.0, so numeric fields filled here are never
     * null even though they are wrapper types. A NULL max_exec_time, for example, arrives as 0.0,
     * which cannot be told apart from a real zero.
     */
    public static RowMapper<PgStatStatementsAttributes> rowMapper() {
        return (rs, rowNum) -> new PgStatStatementsAttributes()
                .setDatabaseName(rs.getString("database_name"))
                .setIndicatorStats(rs.getString("indicator_stats"))
                .setUserId(rs.getLong("user_id"))
                .setDbId(rs.getLong("db_id"))
                .setQueryId(rs.getLong("query_id"))
                .setQuery(rs.getString("query"))
                .setNumberOfCalls(rs.getLong("number_of_calls"))
                .setTotalExecTime(rs.getDouble("total_exec_time"))
                .setMinExecTime(rs.getDouble("min_exec_time"))
                .setMaxExecTime(rs.getDouble("max_exec_time"))
                .setMeanExecTime(rs.getDouble("mean_exec_time"))
                .setNumberOfRows(rs.getLong("number_of_rows"));
    }
}
