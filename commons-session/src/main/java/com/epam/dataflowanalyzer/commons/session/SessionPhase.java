package com.epam.dataflowanalyzer.commons.session;

/**
 * Session phases.
 */
public enum SessionPhase {

    /**
     * Initialize session phase.
     */
    INIT_SESSION,

    /**
     * Start session phase.
     */
    START_SESSION,

    /**
     * End session phase.
     */
    END_SESSION

}
