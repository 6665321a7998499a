/*
 * Plain JPA repository for usage statistics entities keyed by UUID, with only the inherited CRUD
 * and query methods.
 */
package com.epam.dataflowanalyzer.qliksense.repository;

import com.epam.dataflowanalyzer.qliksense.entity.QlikSenseUsageStatistics;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UsageStatisticsRepository extends JpaRepository<QlikSenseUsageStatistics, UUID> {

}
