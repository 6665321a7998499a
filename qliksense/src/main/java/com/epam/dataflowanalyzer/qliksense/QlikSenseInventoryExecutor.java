/*
 * Scans a Qlik Sense server over its websocket and stores one engine record plus one record per
 * application document. The main client connects, the engine fetch-and-save starts asynchronously,
 * and the document list is fetched. Already-stored applications may be dropped, then the rest are
 * scanned in batches, each application on a fresh client from QlikWebSocketFactory, with every
 * batch awaited before the next starts. A failed application is logged, recorded with the error
 * service and skipped. The engine save is awaited at the end, so its failure propagates from
 * execute.
 */
package com.epam.dataflowanalyzer.qliksense;

import com.epam.dataflowanalyzer.commons.core.collection.CollectionUtils;
import com.epam.dataflowanalyzer.commons.executor.application.InventoryExecutor;
import com.epam.dataflowanalyzer.commons.json.JsonUtils;
import com.epam.dataflowanalyzer.commons.logging.LoggingPhase;
import com.epam.dataflowanalyzer.commons.logging.ProcessRunStatus;
import com.epam.dataflowanalyzer.commons.logging.annotation.ApplicationObserver;
import com.epam.dataflowanalyzer.commons.logging.annotation.SystemMapping;
import com.epam.dataflowanalyzer.commons.logging.annotation.ToLog;
import com.epam.dataflowanalyzer.commons.logging.service.MysqlErrorLoggingService;
import com.epam.dataflowanalyzer.qliksense.client.WebSocketClient;
import com.epam.dataflowanalyzer.qliksense.entity.ApplicationInfo;
import com.epam.dataflowanalyzer.qliksense.entity.EngineInfo;
import com.epam.dataflowanalyzer.qliksense.factory.QlikWebSocketFactory;
import com.epam.dataflowanalyzer.qliksense.service.QlikEngineApiService;
import com.epam.dataflowanalyzer.qliksense.service.RepositoryService;
import com.epam.dataflowanalyzer.qliksense.supplier.ApplicationSupplier;
import com.epam.dataflowanalyzer.qliksense.supplier.EngineSupplier;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class QlikSenseInventoryExecutor implements InventoryExecutor {

    private static final Logger log = LoggerFactory.getLogger(QlikSenseInventoryExecutor.class);

    private final RepositoryService repositoryService;
    private final WebSocketClient client;
    private final MysqlErrorLoggingService errorLoggingService;
    private final QlikWebSocketFactory webSocketFactory;
    private final QlikSenseWebSocketProperties webSocketProperties;
    private final QlikSenseInventoryProperties inventoryProperties;
    private final QlikEngineApiService engineApiService;
    private final ApplicationSupplier applicationSupplier;
    private final EngineSupplier engineSupplier;
    private final ObjectMapper mapper;

    @SneakyThrows
    @ToLog(LoggingPhase.PARSE_QLIKSENSE_ENGINE)
    @SystemMapping
    @ApplicationObserver
    public SystemMapping.Response execute() {
        // An absent or empty websocket.url ends the run before any connection; SneakyThrows lets
        // the checked Exception escape without a throws clause.
        final String url = Optional.ofNullable(webSocketProperties.url()).filter(u -> !u.isEmpty())
                                                                .orElseThrow(() -> new Exception("Please add 'websocket.url' property"));
        // The app setting is appended with no separator added, e.g. url "A/" and app "B" give
        // "A/B"; this full address is also the server key stored on every entity.
        final String websocket = url + webSocketProperties.app();
        client.connect(websocket);
        log.info("Batch size: {}.", webSocketProperties.batchSize());
        // The engine save runs alongside the application scans and is awaited before the client
        // disconnects, so a failure there fails the run.
        final CompletableFuture<EngineInfo> engineSave = engineSupplier.supply(websocket).thenApply(engine -> saveEngine(engine, websocket));

        // join blocks until the list arrives; its size counts every document, including ones later
        // skipped as existent, so the logged batch total can exceed the batches actually run.
        final JsonNode documents = engineApiService.getDocList().join();
        // The cast to double keeps the fraction before rounding up: 25 documents with batch size
        // 10 give ceil(2.5) = 3, where integer division would give 2.
        final int totalBatches = (int) Math.ceil((double) documents.size() / webSocketProperties.batchSize());
        log.info(
            "Start scanning QlikSense Server: {}. Total applications: {}. Total batches: {}",
            websocket, documents.size(), totalBatches
        );

        // Each element of the document array becomes one node; when skipping is on, checkExistent
        // removes applications whose ids are already stored.
        final List<JsonNode> applications = JsonUtils.getNodeArrayList(documents, Function.identity()).stream()
                                                                                           .filter(Predicate.not(this::checkExistent))
                                                                                           .collect(Collectors.toList());
        final Collection<List<JsonNode>> batches = CollectionUtils.getBatches(applications, webSocketProperties.batchSize());

        // The stream is sequential and lazy, so a batch's scans start only after executeBatch has
        // joined the previous batch, keeping one batch in flight at a time.
        batches.stream()
               .map(batch -> batch.stream()
                                  .map(application -> scanApplication(application, websocket, webSocketFactory.newClient()))
                                  .collect(Collectors.toList()))
               .forEach(this::executeBatch);

        // The engine save is joined before disconnecting; if it failed, join throws a
        // CompletionException and the disconnect and final log are skipped.
        engineSave.join();
        client.disconnect();
        log.info("Finished scanning QlikSense Server '{}'.", websocket);
        return new SystemMapping.Response(ProcessRunStatus.FINISHED);
    }

    private void executeBatch(List<CompletableFuture<ApplicationInfo>> batch) {
        // The join does not throw for a failed application, because each scan future already turns
        // its failure into a null result.
        CompletableFuture.allOf(batch.toArray(CompletableFuture[]::new)).join();
    }

    private boolean checkExistent(JsonNode node) {
        final String id = node.get("qDocId").asText();
        // Short-circuit: the repository is queried only when skipExistent is true, which is false
        // by default.
        return inventoryProperties.skipExistent() && repositoryService.isApplicationExist(id);
    }

    private CompletableFuture<ApplicationInfo> scanApplication(JsonNode node, String websocket, WebSocketClient client) {
        // Name and id are read up front so the error handler below can still report them when the
        // scan or save fails.
        final String name = node.get("qDocName").asText();
        final String id = node.get("qDocId").asText();
        return applicationSupplier.supply(node, websocket, client)
                                  .thenApply(application -> saveApplication(application, websocket, name, id))
                                  .exceptionally(e -> {
                                      String errorMessage = String.format("Couldn't scan application '%s', with id '%s'. Message: '%s'.", name, id, e.getMessage());
                                      log.error(errorMessage);
                                      // The stack trace is stored as a single string built by
                                      // Arrays.toString, under the key exception.
                                      errorLoggingService.addError(errorMessage, name, Map.entry("exception", Arrays.toString(e.getStackTrace())));
                                      return null;
                                   });
    }

    private ApplicationInfo saveApplication(JsonNode node, String websocket, String name, String id) {
        // Conversion uses the configured mapper, so unmatched JSON fields are ignored;
        // setWebServer returns the entity, letting the call chain.
        final ApplicationInfo application = mapper.convertValue(node, ApplicationInfo.class).setWebServer(websocket);
        log.info("Finished scan application: '{}', with id '{}'", name, id);
        // The saved entity is returned, so it becomes the value of the application's future.
        return repositoryService.save(application);
    }

    private EngineInfo saveEngine(JsonNode node, String websocket) {
        // isEngineExist is checked before this save, so rerun is true only when an engine for this
        // address was stored by an earlier run.
        final EngineInfo engine = mapper.convertValue(node, EngineInfo.class).setRerun(repositoryService.isEngineExist(websocket));
        log.info("Saved engine '{}'", engine.getObjectName());
        return repositoryService.save(engine);
    }

    public QlikSenseInventoryExecutor(RepositoryService repositoryService, WebSocketClient client,
                                      MysqlErrorLoggingService errorLoggingService, QlikWebSocketFactory webSocketFactory,
                                      QlikSenseWebSocketProperties webSocketProperties,
                                      QlikSenseInventoryProperties inventoryProperties,
                                      QlikEngineApiService engineApiService,
                                      ApplicationSupplier applicationSupplier, EngineSupplier engineSupplier,
                                      ObjectMapper mapper) {
        this.repositoryService = repositoryService;
        this.client = client;
        this.errorLoggingService = errorLoggingService;
        this.webSocketFactory = webSocketFactory;
        this.webSocketProperties = webSocketProperties;
        this.inventoryProperties = inventoryProperties;
        this.engineApiService = engineApiService;
        this.applicationSupplier = applicationSupplier;
        this.engineSupplier = engineSupplier;
        this.mapper = mapper;
    }

}
