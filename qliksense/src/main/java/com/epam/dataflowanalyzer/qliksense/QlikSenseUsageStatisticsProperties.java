/*
 * Binds the "usage-statistics" configuration keys into an immutable holder through its
 * constructor; Lombok generates fluent getters such as directory() and csvSeparator(), and
 * @Validated lets Spring validate the bound values.
 */
package com.epam.dataflowanalyzer.qliksense;

import java.util.Set;

import lombok.Getter;
import lombok.experimental.Accessors;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.validation.annotation.Validated;

@Validated
@ConfigurationProperties("usage-statistics")
@Accessors(fluent = true)
@Getter
public class QlikSenseUsageStatisticsProperties {

    private final String directory;

    private final String csvSeparator;

    private final Set<String> treatAsZeroUsage;

    /**
     * Spring Boot binds through this single constructor, and none of its parameters has a default,
     * so any key missing from the configuration arrives as null.
     */
    public QlikSenseUsageStatisticsProperties(String directory,
                                              String csvSeparator,
                                              Set<String> treatAsZeroUsage) {
        this.directory = directory;
        this.csvSeparator = csvSeparator;
        this.treatAsZeroUsage = treatAsZeroUsage;
    }
}
