/*
 * Supplies the parser with unprocessed Qlik inventory entities. Each method takes the repository
 * registered for the given entity class from RepositoryService and queries it for UNPROCESSED
 * records, restricted to the session ids from ViewLastRunRepository. The three variants return a
 * bounded page, the full list, or only a count.
 */
package com.epam.dataflowanalyzer.qliksense.service;

import com.epam.dataflowanalyzer.commons.logging.repository.ViewLastRunRepository;
import com.epam.dataflowanalyzer.commons.parser.model.attributes.ProcessingStatus;
import com.epam.dataflowanalyzer.commons.parser.repository.service.ParserRepositoryService;
import com.epam.dataflowanalyzer.qliksense.entity.QlikSenseInventoryObject;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class QlikProcessingRepositoryService implements ParserRepositoryService<QlikSenseInventoryObject<?>> {

    private final RepositoryService repositoryService;
    private final ViewLastRunRepository viewLastRunRepository;

    @Override
    public List<? extends QlikSenseInventoryObject<?>> getAnyUnprocessedEntities(Class<?> cls, int bulkSize) {
        // Pageable.ofSize asks for the first page of bulkSize rows, and bulkSize must be at least
        // 1 or ofSize throws IllegalArgumentException. The session id list is read fresh on every
        // call.
        return repositoryService.getAnyProcessingRepository(cls)
                .findLatestSessionsAllByParsingStatus(ProcessingStatus.UNPROCESSED, viewLastRunRepository.findAllSessionIds(),
                        Pageable.ofSize(bulkSize));
    }

    @Override
    public List<? extends QlikSenseInventoryObject<?>> getAnyUnprocessedEntities(Class<?> cls) {
        return repositoryService.getAnyProcessingRepository(cls)
                .findLatestSessionsAllByParsingStatus(ProcessingStatus.UNPROCESSED, viewLastRunRepository.findAllSessionIds());
    }

    @Override
    public Integer getAnyUnprocessedEntitiesCount(Class<?> cls) {
        return repositoryService.getAnyProcessingRepository(cls)
                .countLatestSessionsByParsingStatus(ProcessingStatus.UNPROCESSED, viewLastRunRepository.findAllSessionIds());
    }
}
