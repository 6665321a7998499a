/*
 * Starts a non-web Spring Boot context for the usage-statistics loader, then runs
 * QlikSenseUsageStatisticsExecutor, whose execute call does all the work; main returns once that
 * call finishes.
 */
package com.epam.dataflowanalyzer.qliksense;

import com.epam.dataflowanalyzer.commons.core.annotation.CoreInit;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.properties.ConfigurationPropertiesScan;

@SpringBootApplication
@ConfigurationPropertiesScan
@CoreInit(web = WebApplicationType.NONE)
public class QlikSenseUsageStatisticsApplication {

    public static void main(String[] args) {
        // The executor bean is fetched only after run has refreshed the context, so the statistics
        // repository and file service are ready before execute starts.
        new SpringApplicationBuilder(QlikSenseUsageStatisticsApplication.class)
                         // Its settings file, qlik-sense-usage-statistics.yml: the module's three programs keep one each.
                         .properties("spring.config.name=qlik-sense-usage-statistics")
                         .run(args)
                         .getBean(QlikSenseUsageStatisticsExecutor.class)
                         .execute();
    }

}
