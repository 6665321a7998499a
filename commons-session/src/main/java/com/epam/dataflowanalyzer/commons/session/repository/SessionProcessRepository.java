/*
 * Spring Data JPA repository giving standard CRUD, paging and sorting for SessionProcess entities
 * keyed by UUID.
 */
package com.epam.dataflowanalyzer.commons.session.repository;

import com.epam.dataflowanalyzer.commons.session.model.SessionProcess;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface SessionProcessRepository extends JpaRepository<SessionProcess, UUID> {
}
