/*
 * Spring Data JPA repository for SessionLastRun, whose id type is the entity itself, plus one
 * custom query.
 */
package com.epam.dataflowanalyzer.commons.session.repository;

import com.epam.dataflowanalyzer.commons.session.model.SessionLastRun;

import java.util.List;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface SessionLastRunRepository extends JpaRepository<SessionLastRun, SessionLastRun> {

    /**
     * Runs as JPQL because nativeQuery is unset, and it returns one sessionId per row without
     * removing duplicates.
     */
    @Query(value = "SELECT vlr.sessionId FROM v_app_last_run vlr")
    List<UUID> findAllSessionIds();

}
