/*
 * Contract for the current session's state: creating it, building its system mapping, and
 * recording processes, version, connection string and issues.
 */
package com.epam.dataflowanalyzer.commons.session.context;

import com.epam.dataflowanalyzer.commons.session.model.Session;
import com.epam.dataflowanalyzer.commons.session.model.SessionIssue;
import com.epam.dataflowanalyzer.commons.session.model.SessionIssueAttribute;
import com.epam.dataflowanalyzer.commons.session.model.SessionProcess;

public interface SessionContext {

    void createSession();

    Session getSession();

    void createSystemMapping();

    void addProcess(SessionProcess process);

    void setVersion(String version);

    void setConnectionString(String connectionString);

    void report(SessionIssue issue);

    /**
     * Both defaults read getSession(), so createSession must have run first; the string form
     * builds an issue from the session's properties and goes through report(SessionIssue), so
     * implementations that persist issues also persist these.
     */
    default long getTotalIssues() {
        return getSession().getIssues().size();
    }

    default void report(String issue, SessionIssueAttribute ... attributes) {
        this.report(SessionIssue.create(getSession().getProperties(), issue, attributes));
    }
}
