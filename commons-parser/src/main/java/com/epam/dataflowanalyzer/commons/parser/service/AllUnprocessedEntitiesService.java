/*
 * Gathers unprocessed entities across several types. Type names are resolved to types and ordered
 * by their ParserEntity order value, and each type's entities are fetched from the given
 * repository service and joined in that order. Every resolved type needs that annotation, or the
 * comparator reads null.
 */
package com.epam.dataflowanalyzer.commons.parser.service;

import com.epam.dataflowanalyzer.commons.core.service.StreamService;
import com.epam.dataflowanalyzer.commons.parser.context.ParseEntityContextResolver;
import com.epam.dataflowanalyzer.commons.parser.model.annotation.ParserEntity;
import com.epam.dataflowanalyzer.commons.parser.repository.service.ParserRepositoryService;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class AllUnprocessedEntitiesService<T> {
    private final ParseEntityContextResolver parseEntityContextResolver;
    private final StreamService streamService;

    /**
     * Each type is asked for up to bulkSize entities, and the joined result is cut to bulkSize, so
     * earlier types fill the batch first. With bulkSize 10, seven entities from order 1 and ten
     * from order 2 give seven plus three.
     */
    public List<T> getAllUnprocessedEntities(List<String> types, ParserRepositoryService<T> repositoryService, int bulkSize) {
        return streamService.getStream(parseEntityContextResolver.getByTypes(types))
                .sorted(Comparator.comparingInt(type -> type.getAnnotation(ParserEntity.class).order()))
                .flatMap(type -> streamService.getStream(repositoryService.getAnyUnprocessedEntities(type, bulkSize)))
                .limit(bulkSize)
                .collect(Collectors.toList());
    }

    public List<T> getAllUnprocessedEntities(List<String> types, ParserRepositoryService<T> repositoryService) {
        return streamService.getStream(parseEntityContextResolver.getByTypes(types))
                .sorted(Comparator.comparingInt(type -> type.getAnnotation(ParserEntity.class).order()))
                .flatMap(type -> streamService.getStream(repositoryService.getAnyUnprocessedEntities(type)))
                .collect(Collectors.toList());
    }
}
