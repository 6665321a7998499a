/*
 * Shared parser repository contract for Qlik inventory objects with UUID keys. NoRepositoryBean
 * stops Spring Data from creating an instance for this interface itself.
 */
package com.epam.dataflowanalyzer.qliksense.repository;

import com.epam.dataflowanalyzer.commons.parser.repository.ParserRepository;
import com.epam.dataflowanalyzer.qliksense.entity.QlikSenseInventoryObject;

import java.util.UUID;

import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface QlikParserRepository<T extends QlikSenseInventoryObject<T>> extends ParserRepository<T, UUID> {

}
