package com.epam.dataflowanalyzer.qliksense.repository;

import com.epam.dataflowanalyzer.qliksense.entity.ConnectionInfo;

import java.util.Optional;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ConnectionInfoRepository extends JpaRepository<ConnectionInfo, UUID> {
    Optional<ConnectionInfo> findByObjectName(String name);
}
