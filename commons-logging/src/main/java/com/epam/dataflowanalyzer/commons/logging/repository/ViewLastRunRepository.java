/*
 * Read access to the last-run view, keyed by the entity itself as its composite id.
 */
package com.epam.dataflowanalyzer.commons.logging.repository;

import com.epam.dataflowanalyzer.commons.logging.model.ViewLastRun;

import java.util.List;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface ViewLastRunRepository extends JpaRepository<ViewLastRun, ViewLastRun> {

	/**
	 * Projects only the session id column; ids are not deduplicated, so a session paired with
	 * several sources appears once per pair.
	 */
	@Query("SELECT vlr.sessionId FROM v_app_last_run vlr")
	List<UUID> findAllSessionIds();
}
