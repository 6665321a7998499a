/*
 * Writes error records for the current session and counts them. The overloads that take a message
 * build the record from the injected session properties (source name, session id, session start
 * time) plus any key/value details. The count queries by the same session id, so it covers every
 * error saved for the session.
 */
package com.epam.dataflowanalyzer.commons.logging.service;

import com.epam.dataflowanalyzer.commons.logging.annotation.TransactionalLogging;
import com.epam.dataflowanalyzer.commons.logging.model.ErrorInfo;
import com.epam.dataflowanalyzer.commons.logging.repository.DatabaseErrorRepository;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@TransactionalLogging
public class MysqlErrorLoggingService {

	@Autowired
	private SessionProperties sessionProperties;

	@Autowired
	private DatabaseErrorRepository databaseErrorRepository;

	public void addError(ErrorInfo errorInfo) {

		databaseErrorRepository.save(errorInfo);
	}

	/**
	 * Same as the overload below with an empty object name.
	 */
	public void addError(String message, Map.Entry<String, String>... additionalInfoEntries) {
		addError(message, "", additionalInfoEntries);
	}

	public void addError(String message, String objectName, Map.Entry<String, String>... additionalInfoEntries) {
		// Map.ofEntries yields an empty map for no entries and throws on a duplicate key or a null
		// key or value, so bad details fail before anything is saved.
		ErrorInfo errorInfo = ErrorInfo.builder()
				.objectSourceName(sessionProperties.getSourceName())
				.sessionId(sessionProperties.getSessionId())
				.objectName(objectName)
				.errorMessage(message)
				.additionalErrorInfo(Map.ofEntries(additionalInfoEntries))
				.loadDatetm(sessionProperties.getStartSessionDateTime())
				.build();
			
		// Applied after build and before save, so the identity set from the session properties is
		// part of the persisted row.
		errorInfo.setObjectIdentity(sessionProperties);
		
		databaseErrorRepository.save(errorInfo);
	}

	/**
	 * Counts rows stored under the current session id, including ones saved through the overload
	 * that takes a ready-made ErrorInfo.
	 */
	public long getTotalErrorsForSession() {
		return databaseErrorRepository.countBySessionId(sessionProperties.getSessionId());
	}
}
