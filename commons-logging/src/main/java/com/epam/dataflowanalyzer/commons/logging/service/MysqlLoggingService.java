/*
 * Writes process-log rows for a run: arbitrary entries through save, plus one row when a session
 * starts and one when it ends. Both session rows take the source name, session id string and start
 * time from the shared session properties, so an init row and its close row carry the same session
 * key and start time and can be matched. They differ in the logging phase, the end time and the
 * status.
 */
package com.epam.dataflowanalyzer.commons.logging.service;

import static com.epam.dataflowanalyzer.commons.logging.LoggingPhase.CLOSE_SESSION;
import static com.epam.dataflowanalyzer.commons.logging.LoggingPhase.INIT_SESSION;
import static com.epam.dataflowanalyzer.commons.logging.ProcessRunStatus.STARTED;

import com.epam.dataflowanalyzer.commons.logging.ProcessRunStatus;
import com.epam.dataflowanalyzer.commons.logging.annotation.TransactionalLogging;
import com.epam.dataflowanalyzer.commons.logging.model.OperationProcessLog;
import com.epam.dataflowanalyzer.commons.logging.repository.DatabaseLogProcessRepository;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@TransactionalLogging
@RequiredArgsConstructor
public class MysqlLoggingService implements LoggingService {

	/**
	 * Both dependencies are injected through the Lombok-generated constructor.
	 */
	private final DatabaseLogProcessRepository databaseLogProcessRepository;

	private final SessionProperties sessionProperties;

	@Override
	public OperationProcessLog save(OperationProcessLog operationProcessLog) {
		// Returns the instance handed back by the repository, which callers should use instead of
		// the argument.
		return databaseLogProcessRepository.save(operationProcessLog);
	}

	@Override
	public void initSession() {

		// End time equals start time and the status is fixed to STARTED, so this row marks only
		// the moment the session began.
		OperationProcessLog operationProcessLog = OperationProcessLog.builder().processRunId(INIT_SESSION.getId())
				.processName(INIT_SESSION.getName()).processDescription(INIT_SESSION.getName())
				.objectSourceName(sessionProperties.getSourceName()).sessionId(sessionProperties.getSessionIdString())
				.processStartDatetm(sessionProperties.getStartSessionDateTime())
				.processEndDatetm(sessionProperties.getStartSessionDateTime()).processRunStatusName(STARTED).build();

		databaseLogProcessRepository.save(operationProcessLog);
	}

	@Override
	public void closeSession(ProcessRunStatus executionStatus) {
		// End time is the current UTC clock while the start comes from the session, so the gap
		// between them is the session's length; the status is whatever the caller passes.
		OperationProcessLog operationProcessLog = OperationProcessLog.builder().processRunId(CLOSE_SESSION.getId())
				.processName(CLOSE_SESSION.getName()).processDescription(CLOSE_SESSION.getName())
				.objectSourceName(sessionProperties.getSourceName()).sessionId(sessionProperties.getSessionIdString())
				.processStartDatetm(sessionProperties.getStartSessionDateTime())
				.processEndDatetm(LocalDateTime.now(ZoneOffset.UTC)).processRunStatusName(executionStatus).build();

		databaseLogProcessRepository.save(operationProcessLog);
	}
}
