package com.epam.dataflowanalyzer.commons.session;

/**
 * This enumeration represents available session statuses.
 */
public enum SessionStatus {

    /**
     * Session has been initialized and ready to start
     */
    INITIALIZED,

    /**
     * Session has been started.
     */
    STARTED,

    /**
     * Session has been failed within {@link SessionPhase#INIT_SESSION} or uncaught exception
     * has been reported inside {@link SessionPhase#START_SESSION} and {@link SessionPhase#END_SESSION}.
     */
    FAILED,

    /**
     * Session has been successfully finished.
     */
    FINISHED

}
