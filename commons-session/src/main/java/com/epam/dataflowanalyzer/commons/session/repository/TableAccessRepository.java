/*
 * Spring Data JPA repository giving standard CRUD operations for TableAccessChecker entities keyed
 * by UUID.
 */
package com.epam.dataflowanalyzer.commons.session.repository;

import com.epam.dataflowanalyzer.commons.session.model.TableAccessChecker;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TableAccessRepository extends JpaRepository<TableAccessChecker, UUID> {
}
