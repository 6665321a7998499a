/*
 * Holds the single current Session in a field and changes it in place. createSession builds the
 * session from the injected SessionProperties, createSystemMapping attaches a mapping derived from
 * those properties, and later calls append processes and issues or set mapping fields. Every
 * method other than createSession assumes a session exists, and setVersion and setConnectionString
 * also assume createSystemMapping has run, since they dereference the mapping. Mapping changes and
 * reported issues are also logged through the SessionLogs templates.
 */
package com.epam.dataflowanalyzer.commons.session.context;

import com.epam.dataflowanalyzer.commons.logging.bootstrap.template.TemplateLogger;
import com.epam.dataflowanalyzer.commons.session.SessionLogs;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.epam.dataflowanalyzer.commons.session.model.Session;
import com.epam.dataflowanalyzer.commons.session.model.SessionIssue;
import com.epam.dataflowanalyzer.commons.session.model.SessionProcess;
import com.epam.dataflowanalyzer.commons.session.model.SystemMapping;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SessionInMemoryContext implements SessionContext {
    private static final Logger log = LoggerFactory.getLogger(SessionInMemoryContext.class);

    private final SessionProperties sessionProperties;
    private Session session;

    @Override
    public void createSession() {
        // Replaces any previous session, dropping its processes, issues and mapping.
        this.session = new Session();
        this.session.setProperties(sessionProperties);
    }

    @Override
    public void createSystemMapping() {
        // The id combines session id, system name and source name. The creation time is the
        // session start time, not the moment of this call.
        SystemMapping systemMapping = new SystemMapping()
                .setId(new SystemMapping.Id()
                        .setSessionId(sessionProperties.getSessionId())
                        .setSystemName(sessionProperties.getSystemName())
                        .setSourceName(sessionProperties.getSourceName()))
                .setTechnology(sessionProperties.getTechnology())
                .setCreateDatetm(sessionProperties.getStartSessionDateTime());
        // A second call replaces the mapping, discarding any version or connection string set on
        // the earlier one.
        this.session.setSystemMapping(systemMapping);
        TemplateLogger.log(log, SessionLogs.SYSTEM_MAPPING_CREATED, sessionProperties.getSessionId());
    }

    @Override
    public void addProcess(SessionProcess process) {
        session.getProcesses().add(process);
    }

    @Override
    public void setVersion(String version) {
        session.getSystemMapping().setVersion(version);
        TemplateLogger.log(log, SessionLogs.SYSTEM_MAPPING_VERSION, version);
    }

    @Override
    public void setConnectionString(String connectionString) {
        session.getSystemMapping().setConnectionString(connectionString);
        TemplateLogger.log(log, SessionLogs.SYSTEM_MAPPING_CONNECTION, connectionString);
    }

    @Override
    public void report(SessionIssue issue) {
        // Issues accumulate without de-duplication, and getTotalIssues counts this collection.
        session.getIssues().add(issue);
        TemplateLogger.log(log, SessionLogs.ISSUE_DETECTED, issue);
    }

    /**
     * Exposes the same properties object the session was built from.
     */
    public SessionProperties getSessionProperties() {
        return sessionProperties;
    }

    @Override
    public Session getSession() {
        return session;
    }

    public SessionInMemoryContext(final SessionProperties sessionProperties) {
        this.sessionProperties = sessionProperties;
    }
}
