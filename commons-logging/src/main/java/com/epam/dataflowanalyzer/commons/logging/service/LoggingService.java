/*
 * Contract for writing process-log rows: save single entries, and write the rows that open and
 * close a session.
 */
package com.epam.dataflowanalyzer.commons.logging.service;

import com.epam.dataflowanalyzer.commons.logging.ProcessRunStatus;
import com.epam.dataflowanalyzer.commons.logging.model.OperationProcessLog;

public interface LoggingService {

	OperationProcessLog save(OperationProcessLog operationProcessLog);

	void initSession();

	void closeSession(ProcessRunStatus executionStatus);
}
