package com.epam.dataflowanalyzer.commons.session.aspect;

import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.epam.dataflowanalyzer.commons.session.listener.SessionListener;
import com.epam.dataflowanalyzer.commons.session.model.SessionFinish;

import jakarta.annotation.PostConstruct;

import lombok.AllArgsConstructor;

import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.stereotype.Service;

/**
 * This aspect is designed to manage the entire session workflow through
 * a bunch of aspects.
 * <br>
 * The logging is started of
 * {@link com.epam.dataflowanalyzer.commons.session.SessionPhase#INIT_SESSION} phase once
 * application initialized and configured. Session is being started
 * using {@link com.epam.dataflowanalyzer.commons.session.SessionPhase#START_SESSION} phase. The annotated
 * methods should return {@link SessionFinish} which is used
 * alongside with {@link com.epam.dataflowanalyzer.commons.session.SessionPhase#END_SESSION} phase.
 */
@Aspect
@Service
@AllArgsConstructor
public class SessionObserverAspect {

    private final SessionProperties sessionProperties;
    private final SessionListener sessionListener;

    /**
     * onInit runs once while the aspect bean is being built, before any annotated method can be
     * reached. This is why the init phase always comes before start.
     */
    @PostConstruct
    public void init() {
        sessionListener.onInit(sessionProperties);
    }

    /**
     * This runs on every call of an annotated method, so calling such a method twice starts the
     * session twice.
     */
    @Before(value = "@annotation(com.epam.dataflowanalyzer.commons.session.annotation.SessionObserver)")
    public void start() {
        sessionListener.onStart(sessionProperties);
    }

    /**
     * The returned value is cast to SessionFinish. An annotated method returning another type
     * fails with ClassCastException after its body has already completed, while a null return
     * passes through as null.
     */
    @AfterReturning(pointcut = "@annotation(com.epam.dataflowanalyzer.commons.session.annotation.SessionObserver)",
            returning = "session")
    public void end(Object session) {
        sessionListener.onEnd((SessionFinish) session, sessionProperties);
    }

    /**
     * Only Exception is bound, so an Error from the annotated method skips onError. The exception
     * still propagates to the caller after this runs.
     */
    @AfterThrowing(pointcut = "@annotation(com.epam.dataflowanalyzer.commons.session.annotation.SessionObserver)",
            throwing = "e")
    public void error(Exception e) {
        sessionListener.onError(e, sessionProperties);
    }
}
