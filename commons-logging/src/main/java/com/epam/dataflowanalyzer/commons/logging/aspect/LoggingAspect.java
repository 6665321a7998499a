package com.epam.dataflowanalyzer.commons.logging.aspect;

import com.epam.dataflowanalyzer.commons.core.annotation.ConditionalOnNotTestEnvironment;
import com.epam.dataflowanalyzer.commons.logging.LoggingPhase;
import com.epam.dataflowanalyzer.commons.logging.ProcessRunStatus;
import com.epam.dataflowanalyzer.commons.logging.annotation.ToLog;
import com.epam.dataflowanalyzer.commons.logging.model.OperationProcessLog;
import com.epam.dataflowanalyzer.commons.logging.service.LoggingService;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import java.net.ConnectException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

import lombok.RequiredArgsConstructor;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@Aspect
@ConditionalOnNotTestEnvironment
@RequiredArgsConstructor
public class LoggingAspect {

  private static final Logger log = LoggerFactory.getLogger(LoggingAspect.class);

  private static final String START_TIME = "Start processing, process uuid {} and process name {}";
  private static final String STOP_TIME = "Stop processing process uuid {} and process name {}";

  private final SessionProperties sessionProperties;
  private final LoggingService loggingService;

  /**
   * Logging aspect that writes START process log into the database,
   * The log contains information from SessionProperties model and annotation ToLog info
   * After that it gathers information about result which method returns when executed,
   * sets result to the OperationProcessLog model instance and saves it using Logging Service into the database.
   * @param proceedingJoinPoint method for process logging
   * @return result which this method returns
   * @throws Throwable the exception thrown by the method
   */
  @Around(value = "@within(com.epam.dataflowanalyzer.commons.logging.annotation.ToLog) || "
      + "@annotation(com.epam.dataflowanalyzer.commons.logging.annotation.ToLog)")
  public Object logging(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
    // Stays null until the STARTED row is saved. handleException uses null to skip writing a
    // FAILED row when the failure comes before that point.
    OperationProcessLog operationProcessLog = null;
    try {
      // The phase is read only from the method's own @ToLog annotation.
      LoggingPhase loggingPhase = getInformationFromAnnotation(proceedingJoinPoint);
      // Write LOG for START PROCESSING
      writeToLogStarted(proceedingJoinPoint, loggingPhase);

      // LOG for START METHOD
      LocalDateTime startTime = LocalDateTime.now(ZoneOffset.UTC);
      operationProcessLog = OperationProcessLog.builder()
          .processRunId(loggingPhase.getId())
          .processName(loggingPhase.name())
          .processDescription(loggingPhase.getName())
          .objectSourceName(sessionProperties.getSourceName())
          .sessionId(sessionProperties.getSessionIdString())
          .processStartDatetm(startTime)
          .processEndDatetm(startTime)
          .processRunStatusName(ProcessRunStatus.STARTED)
          .build();
      // Later updates go to the instance returned by save, so the FINISHED or FAILED status is
      // written onto what was stored here.
      operationProcessLog = loggingService.save(operationProcessLog);

      // Trying to process it
      Object retVal = proceedingJoinPoint.proceed();
      // Only the SAVE_PARSING_ERRORS phase puts the method result into the error message, even on
      // success.
      if (loggingPhase.equals(LoggingPhase.SAVE_PARSING_ERRORS)) {
        operationProcessLog.setErrorMessage(getParsingErrorsMessage(proceedingJoinPoint, retVal));
      }

      // Finish LOG for FINISH
      operationProcessLog.setProcessRunStatusName(ProcessRunStatus.FINISHED);
      // The STARTED row has equal start and end times. The end time is moved only here and stays
      // unchanged on failure.
      operationProcessLog.setProcessEndDatetm(LocalDateTime.now(ZoneOffset.UTC));
      loggingService.save(operationProcessLog);

      // Write LOG for END
      writeToLogEnd(proceedingJoinPoint, loggingPhase);
      return retVal;
    } catch (Throwable e) {
      handleException(e, operationProcessLog);
    }
    // handleException always throws, so this line is never reached. It exists only because the
    // compiler cannot see that.
    return null;
  }

  /**
   * Handles every exception and takes more accurate actions for connection exception
   * If there is a process log, the error is written into it and saved using Logging Service
   * For a connection exception it then throws a RuntimeException with the connection error message
   * Any other exception is rethrown as is
   * @param e exception thrown by the method
   * @param operationProcessLog process log of the method, may be null
   * @throws Throwable always
   */
  private void handleException(Throwable e, OperationProcessLog operationProcessLog) throws Throwable {
    String errorMessage = "Assessment failed due to next error. Error stack: ";
    // Only the direct cause is checked. A ConnectException thrown directly, or nested deeper,
    // takes the generic path.
    boolean connectException = e.getCause() instanceof ConnectException;
    if (operationProcessLog != null) {
      // If it's a connection error
      if (connectException) {
        // The stored text names the class of the third frame of the cause's stack trace.
        errorMessage = String.format("Assessment failed due to next error. Connection error: class '%s' ", e.getCause().getStackTrace()[2].getClassName());
        operationProcessLog.setErrorMessage(errorMessage);
      } else {
        operationProcessLog.setErrorMessage(e.toString());
      }

      // For other exceptions the log line carries only the generic prefix, while the row gets
      // e.toString().
      log.error(errorMessage, e);
      operationProcessLog.setProcessRunStatusName(ProcessRunStatus.FAILED);
      loggingService.save(operationProcessLog);
      log.debug("Error message successfully saved to logs table.");
    }

    // Connection failures surface as a RuntimeException carrying only the message, without the
    // original exception as cause. Without a process log, that message is just the generic prefix.
    if (connectException) {
      throw new RuntimeException(errorMessage);
    }

    throw e;
  }

  /**
   * Writes process started log message
   * @param proceedingJoinPoint invoked method
   * @param loggingPhase phase of the invoked method
   */
  private void writeToLogStarted(ProceedingJoinPoint proceedingJoinPoint, LoggingPhase loggingPhase) {
    // The concatenated pattern has four placeholders, filled in order: session id, phase name,
    // target class and method name.
    log.info(START_TIME + " invoke method {}.{}",
        sessionProperties.getSessionIdString(),
        loggingPhase.name(),
        proceedingJoinPoint.getTarget().getClass(),
        proceedingJoinPoint.getSignature().getName());
  }

  /**
   * Writes process ended log message
   * @param proceedingJoinPoint invoked method
   * @param loggingPhase phase of the invoked method
   */
  private void writeToLogEnd(ProceedingJoinPoint proceedingJoinPoint, LoggingPhase loggingPhase) {
    log.info(STOP_TIME + " invoke method {}.{}",
        sessionProperties.getSessionIdString(),
        loggingPhase.name(),
        proceedingJoinPoint.getTarget().getClass(),
        proceedingJoinPoint.getSignature().getName());
  }

  private LoggingPhase getInformationFromAnnotation(ProceedingJoinPoint proceedingJoinPoint) {
    MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
    ToLog toLog = signature.getMethod().getAnnotation(ToLog.class);
    return toLog.value();
  }

  private String getParsingErrorsMessage(ProceedingJoinPoint proceedingJoinPoint, Object retVal) {
    MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
    Class returnType = signature.getReturnType();
    // Compares the declared return type with boxed Long, so a method returning primitive long gets
    // the generic message. A result of 5 gives "Found 5 parsing errors".
    if (returnType.equals(Long.class)) {
      return String.format("Found %s parsing errors", retVal.toString());
    }

    return "Found parsing errors";
  }

}
