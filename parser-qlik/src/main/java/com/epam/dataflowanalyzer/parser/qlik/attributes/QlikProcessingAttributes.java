package com.epam.dataflowanalyzer.parser.qlik.attributes;

import com.epam.dataflowanalyzer.commons.parser.model.attributes.ProcessingAttributes;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import org.hibernate.annotations.ColumnDefault;

/**
 * Adds to the processing columns the number of errors the SQL processors reported for the SQL
 * statements of a script.
 */
@Embeddable
public class QlikProcessingAttributes extends ProcessingAttributes {

    @Column(name = "sql_parsing_error_count", nullable = false)
    @ColumnDefault("0")
    private Integer sqlParsingErrors = 0;

    public QlikProcessingAttributes setSqlParsingErrors(Integer sqlParsingErrors) {
        this.sqlParsingErrors = sqlParsingErrors;
        return this;
    }
}
