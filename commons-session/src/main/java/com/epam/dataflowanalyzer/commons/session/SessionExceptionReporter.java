package com.epam.dataflowanalyzer.commons.session;

import com.epam.dataflowanalyzer.commons.core.Environment;
import com.epam.dataflowanalyzer.commons.logging.bootstrap.template.TemplateLogger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringBootExceptionReporter;

/**
 * This class traps the unhandled exceptions thrown at the {@link org.springframework.boot.SpringApplication} run
 * time and logs some meaningful message.
 */
public class SessionExceptionReporter implements SpringBootExceptionReporter {
    private static final Logger log = LoggerFactory.getLogger(SessionExceptionReporter.class);

    @Override
    public boolean reportException(Throwable failure) {
        // The session id is read from the SESSION_ID system property and is null if that property
        // was never set.
        TemplateLogger.log(log,
                SessionLogs.SESSION_INIT_FAILED,
                System.getProperty(Environment.SESSION_ID),
                failure.getMessage());
        // Returning true tells Spring Boot the failure has been reported, so the default reporting
        // is not run as well.
        return true;
    }
}
