/*
 * Starts a non-web Spring Boot context for the inventory scanner, then runs
 * QlikSenseInventoryExecutor, whose execute call does all the work; main returns once that call
 * finishes.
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
public class QlikSenseInventoryApplication {

    public static void main(String[] args) {
        // The executor bean is fetched only after run has refreshed the context, so the websocket
        // and storage beans are ready before execute starts.
        new SpringApplicationBuilder(QlikSenseInventoryApplication.class)
                         // Its settings file, qlik-sense-inventory.yml: the module's three programs keep one each.
                         .properties("spring.config.name=qlik-sense-inventory")
                         .run(args)
                         .getBean(QlikSenseInventoryExecutor.class)
                         .execute();
    }

}
