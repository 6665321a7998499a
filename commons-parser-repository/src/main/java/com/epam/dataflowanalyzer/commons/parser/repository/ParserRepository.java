/*
 * Declares query methods shared by parser entity repositories. Each one lists, pages or counts
 * entities by the parsing status kept in their processingAttributes, either limited to a list of
 * session ids or across all sessions. S is both the repository id type and the element type of the
 * session id list.
 */
package com.epam.dataflowanalyzer.commons.parser.repository;

import com.epam.dataflowanalyzer.commons.parser.model.attributes.ProcessingStatus;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.NoRepositoryBean;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

/**
 * Spring Data creates no bean for this generic interface itself. Sub-interfaces fix T and S, and
 * #{#entityName} then resolves to that repository's entity name, so T needs sessionId and
 * processingAttributes.parsingStatus properties.
 */
@NoRepositoryBean
public interface ParserRepository<T, S> extends JpaSpecificationExecutor<T>, PagingAndSortingRepository<T, S> {

    /*
     * ---------------------------
     * NON-PAGINATED
     * ---------------------------
     */
    @Query(value = "SELECT e FROM #{#entityName} e\n" +
            "WHERE (e.processingAttributes.parsingStatus IS NULL OR e.processingAttributes.parsingStatus = :status)\n" +
            "    AND e.sessionId IN :sessionIds\n")
    List<T> findLatestSessionsAllByParsingStatus(
            @Param(value = "status") ProcessingStatus processingStatus,
           @Param(value = "sessionIds") List<S> sessionIds);

    /*
     * ---------------------------
     * PAGINATION
     * ---------------------------
     **/
    @Query(value = "SELECT e FROM #{#entityName} e\n" +
            "WHERE (e.processingAttributes.parsingStatus IS NULL OR e.processingAttributes.parsingStatus = :status)\n" +
            "    AND e.sessionId IN :sessionIds\n")
    List<T> findLatestSessionsAllByParsingStatus(
            @Param(value = "status") ProcessingStatus processingStatus,
            @Param(value = "sessionIds") List<S> sessionIds,
            Pageable pageable);

    /*
     * ---------------------------
     * COUNTING
     * ---------------------------
     */
    @Query(value = "SELECT COUNT(e) FROM #{#entityName} e\n" +
            "WHERE (e.processingAttributes.parsingStatus IS NULL OR e.processingAttributes.parsingStatus = :status)\n" +
            "    AND e.sessionId IN :sessionIds\n")
    Integer countLatestSessionsByParsingStatus(
            @Param(value = "status") ProcessingStatus status,
            @Param(value = "sessionIds") List<S> sessionIds);


    /**
     * These are derived from the method name. Unlike the session queries above, they match the
     * status by equality only, with no null-status alternative and no session filter.
     */
    List<T> findAllByProcessingAttributesParsingStatus(ProcessingStatus processingStatus);

    List<T> findAllByProcessingAttributesParsingStatus(ProcessingStatus processingStatus, Pageable pageable);

    Integer countByProcessingAttributesParsingStatus(ProcessingStatus processingStatus);

}
