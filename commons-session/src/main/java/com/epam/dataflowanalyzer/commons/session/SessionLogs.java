/*
 * Catalogue of session log templates, each pairing an SLF4J level with a message holding %s
 * placeholders. Callers pass a constant to TemplateLogger with arguments in placeholder order, as
 * SessionExceptionReporter does with the session id and failure message for SESSION_INIT_FAILED.
 */
package com.epam.dataflowanalyzer.commons.session;

import com.epam.dataflowanalyzer.commons.logging.bootstrap.template.TemplateLogs;

import org.slf4j.event.Level;

@SuppressWarnings("SpellCheckingInspection")
public enum SessionLogs implements TemplateLogs {

    SESSION_INIT(Level.INFO, "Session with id '%s' has been initialized."),
    SESSION_INIT_FAILED(Level.INFO, "Session with id '%s' has been failed during initialization. Reason: %s."),
    SESSION_START(Level.INFO, "Session with id '%s' has been started."),
    SESSION_END(Level.INFO, "Session with id '%s' has been finished with status '%s'."),
    SESSION_FAILED(Level.INFO, "Session with id '%s' has been failed. Reason: %s."),
    /**
     * Issues log at WARN while the system mapping messages below log at DEBUG, so a logger set to
     * INFO shows issues but hides mapping steps.
     */
    ISSUE_DETECTED(Level.WARN, "Issue %s has been detected."),
    SESSION_LOGS_FOLDER(Level.INFO, "Logs for current session will be stored at '%s'."),
    SYSTEM_MAPPING_CREATED(Level.DEBUG, "System mapping for session '%s' has been created."),
    SYSTEM_MAPPING_CONNECTION(Level.DEBUG, "Connection '%s' has been added to system mapping."),
    SYSTEM_MAPPING_VERSION(Level.DEBUG, "Version '%s' has been added to system mapping.");

    private final Level level;
    private final String message;

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public String getMessage() {
        return message;
    }

    SessionLogs(final Level level, final String message) {
        this.level = level;
        this.message = message;
    }
}
