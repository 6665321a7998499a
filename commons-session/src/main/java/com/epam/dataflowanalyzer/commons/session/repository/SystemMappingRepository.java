/*
 * Spring Data JPA repository giving standard CRUD, paging and sorting for SystemMapping entities
 * keyed by String.
 */
package com.epam.dataflowanalyzer.commons.session.repository;

import com.epam.dataflowanalyzer.commons.session.model.SystemMapping;

import org.springframework.context.annotation.Primary;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Makes this bean the preferred choice when several candidates match an injection point.
 */
@Primary
@Repository
public interface SystemMappingRepository extends JpaRepository<SystemMapping, String> {
}
