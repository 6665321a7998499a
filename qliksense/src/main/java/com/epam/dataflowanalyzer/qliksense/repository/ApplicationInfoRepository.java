/*
 * Spring Data JPA repository for application entities keyed by UUID, also usable through the
 * shared parser repository contract.
 */
package com.epam.dataflowanalyzer.qliksense.repository;

import com.epam.dataflowanalyzer.qliksense.entity.ApplicationInfo;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ApplicationInfoRepository extends JpaRepository<ApplicationInfo, UUID>, QlikParserRepository<ApplicationInfo> {
    /**
     * Derived query: true when any stored application has this internal id.
     */
    boolean existsByInternalId(String id);
}
