/*
 * Contract for counting unprocessed entities of a given class, or fetching them, optionally in
 * pages of a given size.
 */
package com.epam.dataflowanalyzer.commons.parser.repository.service;

import java.util.List;

public interface ParserRepositoryService<T> {

    List<? extends T> getAnyUnprocessedEntities(Class<?> classToProcess);

    List<? extends T> getAnyUnprocessedEntities(Class<?> classToProcess, int pageSize);

    Integer getAnyUnprocessedEntitiesCount(Class<?> classToProcess);
}
