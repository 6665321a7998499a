/*
 * Starts a non-web Spring Boot context for the parser program, then hands control to
 * QlikParserExecutor, whose execute call does all the work; main returns once that call finishes.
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
public class QlikParserApplication {

    public static void main(String[] args) {
        // The executor bean is fetched only after run has refreshed the context, so its
        // dependencies and bound settings are ready before execute starts.
        new SpringApplicationBuilder(QlikParserApplication.class)
                         // Its settings file, qlik-parser.yml: the module's three programs keep one each.
                         .properties("spring.config.name=qlik-parser")
                         .run(args)
                         .getBean(QlikParserExecutor.class)
                         .execute();
    }

}
