package com.epam.dataflowanalyzer.qliksense.repository;

import com.epam.dataflowanalyzer.qliksense.entity.ConnectionInfo;

import java.util.Optional;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ConnectionInfoRepository extends JpaRepository<ConnectionInfo, UUID> {
    /**
     * Each application stores its own connections, so one name can have several rows; the latest is taken.
     */
    Optional<ConnectionInfo> findFirstByObjectNameOrderByLoadDatetmDesc(String name);
}
