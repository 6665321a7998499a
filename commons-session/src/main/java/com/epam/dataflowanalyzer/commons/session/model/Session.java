/*
 * Mutable in-memory holder for one session's properties, issues, processes, system mapping and
 * finish, with fluent setters that return this so calls can be chained.
 */
package com.epam.dataflowanalyzer.commons.session.model;

import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.experimental.FieldDefaults;

/**
 * Dynamic application session meta container
 */
@FieldDefaults(level = AccessLevel.PRIVATE)
public class Session {

    @Getter
    SessionProperties properties;

    /**
     * Issues and processes start as empty lists, so their getters return a list before any setter
     * runs; setIssues and setProcesses store the given list itself in place of it.
     */
    @Getter
    List<SessionIssue> issues = new ArrayList<>();

    @Getter
    List<SessionProcess> processes = new ArrayList<>();

    @Getter
    SystemMapping systemMapping;

    /**
     * Stays null until setFinish is called.
     */
    @Getter
    SessionFinish finish;

    public Session setProperties(final SessionProperties properties) {
        this.properties = properties;
        return this;
    }

    public Session setIssues(final List<SessionIssue> issues) {
        this.issues = issues;
        return this;
    }

    public Session setProcesses(final List<SessionProcess> processes) {
        this.processes = processes;
        return this;
    }

    public Session setSystemMapping(final SystemMapping systemMapping) {
        this.systemMapping = systemMapping;
        return this;
    }

    public Session setFinish(final SessionFinish finish) {
        this.finish = finish;
        return this;
    }
}
