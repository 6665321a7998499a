/*
 * Factory methods build the completion status and success rate. done() means FINISHED at 100,
 * done(status) uses rate 0, and the three-argument form passes both values through unchanged,
 * including a null rate.
 */
package com.epam.dataflowanalyzer.commons.session.model;

import com.epam.dataflowanalyzer.commons.session.SessionStatus;

/**
 * Session finish record tool for completion parameters
 */
public record SessionFinish(SessionStatus status, Long rate) {

    public static SessionFinish done() {
        return new SessionFinish(SessionStatus.FINISHED, 100L);
    }

    public static SessionFinish done(SessionStatus status) {
        return new SessionFinish(status, 0L);
    }

    public static SessionFinish done(SessionStatus status, Long rate) {
        return new SessionFinish(status, rate);
    }
}
