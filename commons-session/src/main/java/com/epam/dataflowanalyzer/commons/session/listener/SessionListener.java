package com.epam.dataflowanalyzer.commons.session.listener;

import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.epam.dataflowanalyzer.commons.session.model.SessionFinish;

/**
 * Session listener interface for listening session lifecycle events
 */
public interface SessionListener {

    /**
     * Hook on session context creation
     *
     * @param properties {@link SessionProperties}
     */
    void onInit(SessionProperties properties);

    /**
     * Hook on session processing start execution
     *
     * @param properties {@link SessionProperties}
     */
    void onStart(SessionProperties properties);

    /**
     * Hook on session completion
     *
     * @param sessionFinish Completion parameters {@link SessionFinish}
     * @param properties    {@link SessionProperties}
     */
    void onEnd(SessionFinish sessionFinish, SessionProperties properties);

    /**
     * Hook on session failure
     *
     * @param throwable  Exception {@link Throwable}
     * @param properties {@link SessionProperties}
     */
    void onError(Throwable throwable, SessionProperties properties);
}
