package com.epam.dataflowanalyzer.commons.logging.aspect;

import com.epam.dataflowanalyzer.commons.logging.LoggingPhase;
import com.epam.dataflowanalyzer.commons.logging.ProcessRunStatus;
import com.epam.dataflowanalyzer.commons.logging.annotation.SystemMapping;
import com.epam.dataflowanalyzer.commons.logging.model.OperationProcessLog;
import com.epam.dataflowanalyzer.commons.logging.service.LoggingService;
import com.epam.dataflowanalyzer.commons.logging.service.MysqlErrorLoggingService;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Aspect for observing application execution process
 * Handles currently three cases after returning, throwing exception and before execution time
 * Methods annotated with @ApplicationObserver annotation will be logged through this class
 */
@Service
@Aspect
@RequiredArgsConstructor
public class ApplicationObserverAspect {

  private static final Logger log = LoggerFactory.getLogger(ApplicationObserverAspect.class);

  private final SessionProperties sessionProperties;
  private final LoggingService loggingService;
  private final MysqlErrorLoggingService errorLoggingService;

  /**
   * Runs before each method carrying the observer annotation, so one STARTED row with the
   * INIT_SESSION phase is saved per call, ahead of the method body.
   */
  @Before(value = "@annotation(com.epam.dataflowanalyzer.commons.logging.annotation.ApplicationObserver)")
  public void applicationStarted() {
    // Write first LOG for APPLICATION STARTED
    OperationProcessLog processLog = buildProcessLogWithSessionInfo(LoggingPhase.INIT_SESSION)
        .setProcessRunStatusName(ProcessRunStatus.STARTED)
        .setProcessDescription("APPLICATION STARTED SUCCESSFULLY");
    loggingService.save(processLog);
    log.info("APPLICATION with session {}, STARTED SUCCESSFULLY", sessionProperties.getSessionIdString());
  }

  /**
   * Runs only when the method returns normally. A thrown exception goes to applicationAfterThrow
   * instead, so one closing row is written either way.
   */
  @AfterReturning(value = "@annotation(com.epam.dataflowanalyzer.commons.logging.annotation.ApplicationObserver)",
  returning = "retVal")
  public void applicationAfterReturning(Object retVal) {
    // Write LOG for APPLICATION FINISHED with the returned status
    if (retVal instanceof SystemMapping.Response response) {
      // The row status is whatever the response reports, not a fixed FINISHED.
      ProcessRunStatus executionStatus = response.getResult();
      OperationProcessLog processLog = buildProcessLogWithSessionInfo(LoggingPhase.CLOSE_SESSION)
          .setProcessRunStatusName(executionStatus)
          .setProcessDescription("APPLICATION "  + executionStatus.name() + ". " + response.getSuccessRateDescription())
          .setErrorMessage(getTotalErrorsForSessionMessage());

      loggingService.save(processLog);
      log.info("APPLICATION with session {}, {}. " + response.getSuccessRateDescription(), sessionProperties.getSessionIdString(), executionStatus.name());
    } else {
      // Any other return value, including null, is recorded as FAILED together with the session
      // error total, if there is one.
      String msg = "APPLICATION with session " + sessionProperties.getSessionIdString() + " RETURNED WRONG STATUS";
      OperationProcessLog processLog = buildProcessLogWithSessionInfo(LoggingPhase.CLOSE_SESSION)
          .setProcessRunStatusName(ProcessRunStatus.FAILED)
          .setProcessDescription(msg)
          .setErrorMessage(getTotalErrorsForSessionMessage());

      loggingService.save(processLog);
      log.error(msg);
    }
  }

  /**
   * The throwing parameter is typed Exception, so only Exception subtypes trigger this advice. An
   * Error thrown by the method writes no closing row.
   */
  @AfterThrowing(value = "@annotation(com.epam.dataflowanalyzer.commons.logging.annotation.ApplicationObserver)",
  throwing = "e")
  public void applicationAfterThrow(Exception e) {
    // Write LOG for APPLICATION FINISHED WITH ERROR
    OperationProcessLog processLog = buildProcessLogWithSessionInfo(LoggingPhase.CLOSE_SESSION)
        .setProcessRunStatusName(ProcessRunStatus.FAILED)
        .setProcessDescription("APPLICATION FAILED WITH EXCEPTION.")
        .setErrorMessage(Arrays.toString(e.getStackTrace()));

    // On this path the closing row keeps the stack trace as its error text rather than the session
    // error total.
    loggingService.save(processLog);
    String errorMessage = String.format("APPLICATION with session %s, FAILED WITH EXCEPTION %s",
        sessionProperties.getSessionIdString(), e.getMessage());
    // The failure is also added to the error logging service, after the closing row is saved.
    errorLoggingService.addError(errorMessage, Map.entry("exception", Arrays.toString(e.getStackTrace())));
    log.info(errorMessage, e);
  }

  /**
   * Builds OperationProcessLog model to write START, ERROR, FINISHED LOGS
   * @param loggingPhase phase whose id and name are written to the log
   * @return OperationProcessLog model with Logging Phase and session info
   */
  private OperationProcessLog buildProcessLogWithSessionInfo(LoggingPhase loggingPhase) {
    // Status defaults to FAILED and description to the phase name, and every caller overrides the
    // status. Start time is the session start and end time is now in UTC, so each row spans from
    // session start to the moment it is written.
    return OperationProcessLog.builder()
        .processRunId(loggingPhase.getId())
        .processName(loggingPhase.getName())
        .processDescription(loggingPhase.getName())
        .objectSourceName(sessionProperties.getSourceName())
        .sessionId(sessionProperties.getSessionIdString())
        .processStartDatetm(sessionProperties.getStartSessionDateTime())
        .processEndDatetm(LocalDateTime.now(ZoneOffset.UTC))
        .processRunStatusName(ProcessRunStatus.FAILED)
        .build();
  }

  /**
   * Method which checks if there were any errors for this session.
   * If there were any (at least one), the closing LOG gets appended by total errors message
   * @return String message with total errors for session, or null if there were none
   */
  private String getTotalErrorsForSessionMessage() {
    // Returns null rather than an empty string when the count is zero, so a session without errors
    // leaves the error message unset. For example, 3 errors give "Total number of errors 3".
    long totalErrorsForSession = errorLoggingService.getTotalErrorsForSession();
    if (totalErrorsForSession > 0) {
      String message = String.format("Total number of errors %d", totalErrorsForSession);
      log.warn(message);
      return message;
    }

    return null;
  }
}
