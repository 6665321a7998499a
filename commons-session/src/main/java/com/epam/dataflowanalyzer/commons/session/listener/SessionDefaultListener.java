/*
 * Records session lifecycle events. Each hook builds a SessionProcess row from the session
 * properties with a phase and status, hands it to the shared SessionContext, and writes a
 * templated log line keyed by the session id. onInit is the only hook that creates the session and
 * the system mapping. onEnd also stores the finish on the session, while onError records a FAILED
 * end without touching the finish. Marked @Primary, so it is the listener Spring injects when
 * several SessionListener beans exist.
 */
package com.epam.dataflowanalyzer.commons.session.listener;

import static com.epam.dataflowanalyzer.commons.session.SessionPhase.END_SESSION;
import static com.epam.dataflowanalyzer.commons.session.SessionPhase.INIT_SESSION;
import static com.epam.dataflowanalyzer.commons.session.SessionPhase.START_SESSION;
import static com.epam.dataflowanalyzer.commons.session.SessionStatus.FAILED;
import static com.epam.dataflowanalyzer.commons.session.SessionStatus.INITIALIZED;
import static com.epam.dataflowanalyzer.commons.session.SessionStatus.STARTED;
import static lombok.AccessLevel.PRIVATE;
import static org.slf4j.LoggerFactory.getLogger;

import com.epam.dataflowanalyzer.commons.logging.bootstrap.template.TemplateLogger;
import com.epam.dataflowanalyzer.commons.session.SessionLogs;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.epam.dataflowanalyzer.commons.session.context.SessionContext;
import com.epam.dataflowanalyzer.commons.session.model.SessionFinish;
import com.epam.dataflowanalyzer.commons.session.model.SessionProcess;

import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.slf4j.Logger;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

/**
 * Default Session Listener implementation
 */
@Primary
@Component
@RequiredArgsConstructor
@FieldDefaults(level = PRIVATE, makeFinal = true)
public class SessionDefaultListener implements SessionListener {

    private static final Logger log = getLogger(SessionDefaultListener.class);

    /**
     * Shared holder the hooks write into; it is injected through the Lombok-generated constructor.
     */
    SessionContext sessionContext;

    @Override
    public void onInit(SessionProperties properties) {

        SessionProcess process = SessionProcess.create(properties).setPhase(INIT_SESSION).setStatus(INITIALIZED);

        // The session is created before the INITIALIZED row is added, and the system mapping is
        // built only after the init log line.
        sessionContext.createSession();
        sessionContext.addProcess(process);

        TemplateLogger.log(log, SessionLogs.SESSION_INIT, properties.getSessionId());
        sessionContext.createSystemMapping();
    }

    @Override
    public void onStart(SessionProperties properties) {

        SessionProcess process = SessionProcess.create(properties).setPhase(START_SESSION).setStatus(STARTED);
        sessionContext.addProcess(process);

        TemplateLogger.log(log, SessionLogs.SESSION_START, properties.getSessionId());
    }

    @Override
    public void onEnd(SessionFinish finish, SessionProperties properties) {

        // Status and rate come from the finish: SessionFinish.done() gives FINISHED with "Success
        // rate: 100", and done(status) gives "Success rate: 0".
        SessionProcess process = SessionProcess.create(properties)
                .setPhase(END_SESSION)
                .setStatus(finish.status())
                .setDescription("Success rate: " + finish.rate());

        // Expects the context to already hold a session; the finish is stored on it before the END
        // row is added.
        sessionContext.getSession().setFinish(finish);
        sessionContext.addProcess(process);

        TemplateLogger.log(log, SessionLogs.SESSION_END, properties.getSessionId(), finish.status());
    }

    @Override
    public void onError(Throwable exception, SessionProperties properties) {

        // A null message or cause is concatenated as the text "null", for example "Error message:
        // null . Cause: null".
        SessionProcess process = SessionProcess.create(properties)
                .setPhase(END_SESSION)
                .setStatus(FAILED)
                .setDescription("Error message: " + exception.getMessage() + " . Cause: " + exception.getCause());

        sessionContext.addProcess(process);

        TemplateLogger.log(log, SessionLogs.SESSION_FAILED, properties.getSessionId(), exception.getMessage());
    }
}
