/*
 * Wraps the Qlik inventory repositories. It checks whether an application or engine is already
 * stored, saves application, engine and lineage entities, and finds the Spring Data repository for
 * any entity class given at runtime.
 */
package com.epam.dataflowanalyzer.qliksense.service;

import com.epam.dataflowanalyzer.qliksense.annotation.TransactionalQlikSenseInventoryStorage;
import com.epam.dataflowanalyzer.qliksense.entity.ApplicationInfo;
import com.epam.dataflowanalyzer.qliksense.entity.EngineInfo;
import com.epam.dataflowanalyzer.qliksense.entity.LineageInfo;
import com.epam.dataflowanalyzer.qliksense.repository.ApplicationInfoRepository;
import com.epam.dataflowanalyzer.qliksense.repository.EngineInfoRepository;
import com.epam.dataflowanalyzer.qliksense.repository.LineageInfoRepository;
import com.epam.dataflowanalyzer.qliksense.repository.QlikParserRepository;

import jakarta.annotation.PostConstruct;

import lombok.RequiredArgsConstructor;
import org.springframework.context.ApplicationContext;
import org.springframework.data.repository.support.Repositories;
import org.springframework.stereotype.Service;

@Service
@TransactionalQlikSenseInventoryStorage
@RequiredArgsConstructor
public class RepositoryService {

    private final ApplicationContext context;

    private final ApplicationInfoRepository applicationRepository;
    private final EngineInfoRepository engineRepository;
    private final LineageInfoRepository lineageRepository;

    /**
     * Built in postConstruct rather than injected. getAnyProcessingRepository dereferences it, so
     * it needs postConstruct to have run first.
     */
    private Repositories repositories;

    @PostConstruct
    public void postConstruct() {
        // Repositories scans the application context for every repository bean and indexes them by
        // the domain class they manage.
        repositories = new Repositories(context);
    }

    public boolean isApplicationExist(String docId) {
        return applicationRepository.existsByInternalId(docId);
    }

    public boolean isEngineExist(String url) {
        return engineRepository.existsByUrl(url);
    }

    public ApplicationInfo save(ApplicationInfo application) {
        return applicationRepository.save(application);
    }

    public EngineInfo save(EngineInfo engine) {
        return engineRepository.save(engine);
    }

    public LineageInfo save(LineageInfo lineage) {
        return lineageRepository.save(lineage);
    }

    public QlikParserRepository<?> getAnyProcessingRepository(Class<?> cls) {
        // The lookup goes by the domain type. An unregistered class raises RuntimeException naming
        // the class, and a repository that is not a QlikParserRepository fails the cast with
        // ClassCastException.
        return repositories.getRepositoryFor(cls)
                .map(QlikParserRepository.class::cast)
                .orElseThrow(() -> new RuntimeException(
                        "Cannot find processing repository for: '" + cls.getName() + "' class."));
    }
}
