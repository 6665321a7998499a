/*
 * Spring Data repository for error records keyed by UUID, adding a per-session count.
 */
package com.epam.dataflowanalyzer.commons.logging.repository;

import com.epam.dataflowanalyzer.commons.logging.model.ErrorInfo;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface DatabaseErrorRepository extends JpaRepository<ErrorInfo, UUID> {

	/**
	 * JPQL over the entity named t_app_error_info; gives 0 when the session has no errors.
	 */
	@Query("SELECT COUNT(1) FROM t_app_error_info error WHERE error.sessionId = ?1")
	long countBySessionId(UUID sessionId);
}
