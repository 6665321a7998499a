/*
 * Extends the shared SQL parse output with the Oracle package entities found in one script. The
 * set starts empty rather than null, and the setters return this for chaining.
 */
package com.epam.dataflowanalyzer.parser.oracle.model;

import com.epam.dataflowanalyzer.commons.metadata.parser.entity.OraclePackageEntity;
import com.epam.dataflowanalyzer.commons.metadata.parser.model.SQLParseOutput;

import java.util.Collections;
import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class OracleSQLParseOutput extends SQLParseOutput {
    private Set<OraclePackageEntity> oraclePackageEntities = Collections.emptySet();
}
