/*
 * Spring Data CRUD access to table-access records, keyed by a UUID.
 */
package com.epam.dataflowanalyzer.commons.logging.repository;

import com.epam.dataflowanalyzer.commons.logging.model.TableAccessChecker;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TableAccessRepository extends JpaRepository<TableAccessChecker, UUID>{

}
