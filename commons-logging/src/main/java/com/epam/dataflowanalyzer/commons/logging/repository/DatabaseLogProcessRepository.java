/*
 * Spring Data CRUD access to process-log rows, keyed by a Long id.
 */
package com.epam.dataflowanalyzer.commons.logging.repository;

import com.epam.dataflowanalyzer.commons.logging.model.OperationProcessLog;

import org.springframework.data.jpa.repository.JpaRepository;

public interface DatabaseLogProcessRepository extends JpaRepository<OperationProcessLog, Long> {

}
