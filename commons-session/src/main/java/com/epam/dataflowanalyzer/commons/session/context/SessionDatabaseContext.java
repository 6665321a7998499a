/*
 * Keeps session state in the shared in-memory context and writes each change to the database
 * through the session repositories. Every mutating method first updates the in-memory session and
 * then saves the affected entity, so the saved entity already carries the change; createSession
 * and getSession only touch memory. As the primary bean it is chosen wherever a SessionContext is
 * injected, and it exists only when SessionDatabaseConfiguration is registered.
 */
package com.epam.dataflowanalyzer.commons.session.context;

import com.epam.dataflowanalyzer.commons.session.SessionDatabaseConfiguration;
import com.epam.dataflowanalyzer.commons.session.model.Session;
import com.epam.dataflowanalyzer.commons.session.model.SessionIssue;
import com.epam.dataflowanalyzer.commons.session.model.SessionProcess;
import com.epam.dataflowanalyzer.commons.session.repository.SessionIssueRepository;
import com.epam.dataflowanalyzer.commons.session.repository.SessionProcessRepository;
import com.epam.dataflowanalyzer.commons.session.repository.SystemMappingRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Service
@Primary
@ConditionalOnBean(SessionDatabaseConfiguration.class)
public class SessionDatabaseContext implements SessionContext {
    private static final Logger log = LoggerFactory.getLogger(SessionDatabaseContext.class);

    private final SessionIssueRepository sessionIssueRepository;
    private final SessionProcessRepository sessionProcessRepository;
    private final SystemMappingRepository systemMappingRepository;
    /**
     * This is the same SessionInMemoryContext bean that other code may inject directly, so reads
     * through either one see a single session.
     */
    private final SessionInMemoryContext inMemoryContext;

    @Override
    public void createSession() {
        inMemoryContext.createSession();
    }

    @Override
    public Session getSession() {
        return inMemoryContext.getSession();
    }

    @Override
    public void createSystemMapping() {
        inMemoryContext.createSystemMapping();
        // The whole mapping entity is saved, so it must be created before setVersion or
        // setConnectionString, which save it again after changing one field.
        systemMappingRepository.save(inMemoryContext.getSession().getSystemMapping());
    }

    @Override
    public void addProcess(SessionProcess process) {
        inMemoryContext.addProcess(process);
        // Each call appends to the in-memory list and saves the process, so calling it twice with
        // the same object appends that object again.
        sessionProcessRepository.save(process);
    }

    @Override
    public void setVersion(String version) {
        inMemoryContext.setVersion(version);
        systemMappingRepository.save(inMemoryContext.getSession().getSystemMapping());
    }

    @Override
    public void setConnectionString(String connectionString) {
        inMemoryContext.setConnectionString(connectionString);
        systemMappingRepository.save(inMemoryContext.getSession().getSystemMapping());
    }

    @Override
    public void report(SessionIssue issue) {
        inMemoryContext.report(issue);
        sessionIssueRepository.save(issue);
    }

    public SessionDatabaseContext(final SessionIssueRepository sessionIssueRepository,
                                  final SessionProcessRepository sessionProcessRepository,
                                  final SystemMappingRepository systemMappingRepository,
                                  final SessionInMemoryContext inMemoryContext) {
        this.sessionIssueRepository = sessionIssueRepository;
        this.sessionProcessRepository = sessionProcessRepository;
        this.systemMappingRepository = systemMappingRepository;
        this.inMemoryContext = inMemoryContext;
    }
}
