package com.epam.dataflowanalyzer.parser.qlik.model;

import java.io.Serial;
import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A table read by an SQL statement of a script. JsonSetConverter writes it through its getters as
 * a JSON object of these four fields.
 */
@Data
@Accessors(chain = true)
public class QlikJsonEntity implements Serializable {

    @Serial
    private static final long serialVersionUID = 3630546102779421355L;

    private String databaseName;
    private String schemaName;
    private String entityName;
    private String entityType;
}
