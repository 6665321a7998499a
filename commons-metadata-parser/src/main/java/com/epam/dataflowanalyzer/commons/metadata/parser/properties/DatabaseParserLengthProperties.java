/*
 * Holds the length settings under "parser.length", one Integer each for views, routines, triggers,
 * audit logs and scripts. They are bound once through the constructor and are read-only
 * afterwards.
 */
package com.epam.dataflowanalyzer.commons.metadata.parser.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.bind.DefaultValue;

@ConfigurationProperties("parser.length")
public class DatabaseParserLengthProperties {
  private final Integer view;
  private final Integer routine;
  private final Integer trigger;
  private final Integer auditLog;
  private final Integer script;

  public DatabaseParserLengthProperties(
      @DefaultValue("5000") Integer view,
      @DefaultValue("5000") Integer routine,
      @DefaultValue("5000") Integer trigger,
      @DefaultValue("5000") Integer auditLog,
      @DefaultValue("5000") Integer script) {

    this.view = view;
    this.routine = routine;
    this.trigger = trigger;
    this.auditLog = auditLog;
    this.script = script;
  }

  public Integer getView() {
    return view;
  }

  public Integer getRoutine() {
    return routine;
  }

  public Integer getTrigger() {
    return trigger;
  }

  public Integer getAuditLog() {
    return auditLog;
  }

  public Integer getScript() {
    return script;
  }
}
