package com.epam.dataflowanalyzer.commons.session;

import com.epam.dataflowanalyzer.commons.core.Environment;
import com.epam.dataflowanalyzer.commons.logging.bootstrap.template.TemplateLogger;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * This class logs the folder where the logs of the current session are stored.
 * The message is written only for the root application context.
 */
public class SessionContextInitializer implements ApplicationContextInitializer<ConfigurableApplicationContext> {
    private static final Logger log = LoggerFactory.getLogger(SessionContextInitializer.class);

    @Override
    public void initialize(ConfigurableApplicationContext context) {
        // Child contexts have a parent, so this check writes the log folder message once per
        // application rather than once for every context in the hierarchy.
        if (Objects.isNull(context.getParent())) {
            TemplateLogger.log(log, SessionLogs.SESSION_LOGS_FOLDER, Environment.getLogFullPath());
        }
    }
}
