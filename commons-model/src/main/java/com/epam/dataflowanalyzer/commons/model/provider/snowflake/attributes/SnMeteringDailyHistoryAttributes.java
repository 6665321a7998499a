/*
 * Carries one row of daily metering history for a service type, with every column held as text,
 * the date and the credit amounts included. rowMapper reads each column by label with getString
 * and sets it through Lombok's chained setters. Callers therefore receive the driver's string form
 * and must parse numbers or dates themselves.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;
import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class SnMeteringDailyHistoryAttributes implements Serializable {

    @Column(name = "service_type")
    private String serviceType;
    @Column(name = "usage_date")
    private String usageDate;
    /**
     * A SQL NULL arrives here as null, not as "0", so any sum built from these strings must handle
     * missing values.
     */
    @Column(name = "credits_used_compute")
    private String creditsUsedCompute;
    @Column(name = "credits_used_cloud_services")
    private String creditsUsedCloudServices;
    @Column(name = "credits_used")
    private String creditsUsed;
    @Column(name = "credits_adjustment_cloud_services")
    private String creditsAdjustmentCloudServices;
    @Column(name = "credits_billed")
    private String creditsBilled;

    public static RowMapper<SnMeteringDailyHistoryAttributes> rowMapper() {
        return (rs, rowNum) -> new SnMeteringDailyHistoryAttributes()
                .setServiceType(rs.getString("service_type"))
                .setUsageDate(rs.getString("usage_date"))
                .setCreditsUsedCompute(rs.getString("credits_used_compute"))
                .setCreditsUsedCloudServices(rs.getString("credits_used_cloud_services"))
                .setCreditsUsed(rs.getString("credits_used"))
                .setCreditsAdjustmentCloudServices(rs.getString("credits_adjustment_cloud_services"))
                .setCreditsBilled(rs.getString("credits_billed"));
    }
}
