/*
 * Holds the mutable result of parsing SQL: parsing errors, the entities found, and counters for
 * statements, joins, commented characters and expressions. Both collections start empty rather
 * than null. The two filter methods split the entity set by type without changing it.
 */
package com.epam.dataflowanalyzer.commons.metadata.parser.model;

import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntityType;
import com.epam.dataflowanalyzer.commons.parser.exception.ParsingException;
import com.epam.dataflowanalyzer.commons.parser.output.ParseOutput;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Chained accessors make each setter return this, so calls can be written as new
 * SQLParseOutput().setEntities(e).setJoinCount(2).
 */
@Getter
@Setter
@Accessors(chain = true)
@EqualsAndHashCode
@ToString
public class SQLParseOutput implements ParseOutput {

    private List<ParsingException> parsingErrors = Collections.emptyList();
    private Set<ParseEntity> entities = Collections.emptySet();
    private int ifStatementCount;
    private int forStatementCount;
    private int whileStatementCount;
    private int loopStatementCount;
    private int repeatStatementCount;
    private int caseStatementCount;
    private int cursorStatementCount;
    private int selectStatementCount;
    private int mergeStatementCount;
    private int updateStatementCount;
    private int insertStatementCount;
    private int deleteStatementCount;
    private int nonAnsiJoinCount;
    private int commentedCharactersCount;
    private int caseExpressionCount;
    private int complexStatementCount;
    private int joinCount;
    private int execCount;

    /**
     * Returns a new set of the entities whose type differs from the argument. Together with
     * getEntityByType for the same type, it covers every entity exactly once.
     */
    public Set<ParseEntity> excludeEntityByType(ParseEntityType type) {
        return entities.stream()
            .filter(Predicate.not(item -> item.getType().equals(type)))
            .collect(Collectors.toSet());
    }

    /**
     * Returns a new set holding only the entities whose type equals the argument, or an empty set
     * when none match.
     */
    public Set<ParseEntity> getEntityByType(ParseEntityType type) {
        return entities.stream()
            .filter(item -> item.getType().equals(type))
            .collect(Collectors.toSet());
    }

}
