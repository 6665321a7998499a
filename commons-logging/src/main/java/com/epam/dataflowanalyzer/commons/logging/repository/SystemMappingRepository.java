/*
 * Spring Data CRUD access to system-mapping rows, keyed by a String id.
 */
package com.epam.dataflowanalyzer.commons.logging.repository;

import com.epam.dataflowanalyzer.commons.logging.model.SystemMappingModel;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SystemMappingRepository extends JpaRepository<SystemMappingModel, String> {

}
