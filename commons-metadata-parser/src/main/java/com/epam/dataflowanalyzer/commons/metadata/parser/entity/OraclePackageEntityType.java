/*
 * Kinds of members inside an Oracle package: procedures, functions, and anything else.
 */
package com.epam.dataflowanalyzer.commons.metadata.parser.entity;

public enum OraclePackageEntityType {

  PROCEDURE, FUNCTION, OTHER;

}
