/*
 * Loads the inventory objects not yet processed for the configured type names and parses each with
 * the parser the context resolver picks for its concrete class. AllUnprocessedEntitiesService
 * builds the list from the types in QlikParserProperties and the repository service it is given.
 * StreamService supplies the stream used to walk it, so whether the walk runs in order or in
 * parallel is up to that service. A failure on one entity is logged and skipped, so it does not
 * stop the others.
 */
package com.epam.dataflowanalyzer.qliksense;

import com.epam.dataflowanalyzer.commons.core.service.StreamService;
import com.epam.dataflowanalyzer.commons.executor.application.InventoryExecutor;
import com.epam.dataflowanalyzer.commons.logging.LoggingPhase;
import com.epam.dataflowanalyzer.commons.logging.ProcessRunStatus;
import com.epam.dataflowanalyzer.commons.logging.annotation.ApplicationObserver;
import com.epam.dataflowanalyzer.commons.logging.annotation.SystemMapping;
import com.epam.dataflowanalyzer.commons.logging.annotation.ToLog;
import com.epam.dataflowanalyzer.commons.parser.context.ParserContextResolver;
import com.epam.dataflowanalyzer.commons.parser.service.AllUnprocessedEntitiesService;
import com.epam.dataflowanalyzer.qliksense.entity.QlikSenseInventoryObject;
import com.epam.dataflowanalyzer.qliksense.service.QlikProcessingRepositoryService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.stereotype.Service;

@Service
@EnableConfigurationProperties({QlikParserProperties.class})
public class QlikParserExecutor implements InventoryExecutor {

    private static final Logger log = LoggerFactory.getLogger(QlikParserExecutor.class);

    private final StreamService streamService;
    private final ParserContextResolver parserResolver;
    private final QlikParserProperties parserProperties;
    private final QlikProcessingRepositoryService repositoryService;
    private final AllUnprocessedEntitiesService<QlikSenseInventoryObject<?>> unprocessedEntitiesService;

    @ToLog(LoggingPhase.PARSE_QLIKSENSE_ENGINE)
    @SystemMapping
    @ApplicationObserver
    public SystemMapping.Response execute() {
        // With no parser.types setting the type names fall back to application and lineage, as set
        // in QlikParserProperties.
        List<QlikSenseInventoryObject<?>> allEntities = unprocessedEntitiesService.getAllUnprocessedEntities(parserProperties.getTypes(), repositoryService);
        streamService.<QlikSenseInventoryObject<?>>getStream(allEntities).forEach(this::parseEntity);
        // FINISHED is returned whether or not each entity parsed; per-entity failures show only as
        // warnings in the log.
        return new SystemMapping.Response(ProcessRunStatus.FINISHED);
    }

    private void parseEntity(QlikSenseInventoryObject<?> entity) {
        try {
            // The parser is chosen by the entity's runtime class, so each concrete
            // QlikSenseInventoryObject type needs a matching parser; any exception, from the
            // lookup or the parse, is caught below.
            parserResolver.getParser(entity.getClass()).parseAny(entity);
        } catch (Exception e) {
            // Only the message is logged, not the stack trace, and the entity is not retried here.
            log.warn("Couldn't parse entity: {}. Reason: {}", entity.getObjectName(), e.getMessage());
        }
    }

    public QlikParserExecutor(StreamService streamService,
                              ParserContextResolver parserResolver, QlikParserProperties parserProperties,
                              QlikProcessingRepositoryService repositoryService,
                              AllUnprocessedEntitiesService<QlikSenseInventoryObject<?>> unprocessedEntitiesService) {
        this.streamService = streamService;
        this.parserResolver = parserResolver;
        this.parserProperties = parserProperties;
        this.repositoryService = repositoryService;
        this.unprocessedEntitiesService = unprocessedEntitiesService;
    }

}
