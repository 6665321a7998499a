package com.epam.dataflowanalyzer.commons.metadata.parser.entity;

import lombok.Builder;
import lombok.Value;

/**
 * A procedure or function of an Oracle package body, with its source text.
 */
@Value
@Builder
public class OraclePackageEntity {

  OraclePackageEntityType type;
  String name;
  String content;

}
