/*
 * Holds a parsing status and an error count, and can be embedded in an entity or inherited as a
 * mapped superclass; each setter returns this so calls can be chained.
 */
package com.epam.dataflowanalyzer.commons.parser.model.attributes;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.MappedSuperclass;

import org.hibernate.annotations.ColumnDefault;

@Embeddable
@MappedSuperclass
public class ProcessingAttributes {

    /**
     * Stored as the constant's name rather than its position, so reordering ProcessingStatus does
     * not change saved values.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "parsing_status", nullable = false)
    private ProcessingStatus parsingStatus = ProcessingStatus.UNPROCESSED;

    /**
     * ColumnDefault puts a zero default into the generated schema, while the initializer gives new
     * Java objects zero.
     */
    @Column(name = "parsing_error_count", nullable = false)
    @ColumnDefault("0")
    private Integer parsingErrorCount = 0;

    public ProcessingStatus getParsingStatus() {
        return parsingStatus;
    }

    public Integer getParsingErrorCount() {
        return parsingErrorCount;
    }

    public ProcessingAttributes setParsingStatus(ProcessingStatus parsingStatus) {
        this.parsingStatus = parsingStatus;
        return this;
    }

    public ProcessingAttributes setParsingErrorCount(Integer parsingErrorCount) {
        this.parsingErrorCount = parsingErrorCount;
        return this;
    }
}
