/*
 * JPA repository for engine entries keyed by UUID, with a derived check that an engine URL is
 * already stored.
 */
package com.epam.dataflowanalyzer.qliksense.repository;

import com.epam.dataflowanalyzer.qliksense.entity.EngineInfo;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EngineInfoRepository extends JpaRepository<EngineInfo, UUID> {
    boolean existsByUrl(String url);
}
