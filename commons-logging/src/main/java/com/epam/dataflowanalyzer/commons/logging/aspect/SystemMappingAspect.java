/*
 * Wraps each method annotated with @SystemMapping so that a system mapping row is saved after it
 * runs. The advice first reads the system and source names from SessionProperties, then runs the
 * method and requires a SystemMapping.Response back. It then builds a SystemMappingModel keyed by
 * session id, system name and source name, fills it from the session settings and the response,
 * and saves it through SystemMappingRepository.
 */
package com.epam.dataflowanalyzer.commons.logging.aspect;

import com.epam.dataflowanalyzer.commons.logging.LoggingPhase;
import com.epam.dataflowanalyzer.commons.logging.annotation.SystemMapping;
import com.epam.dataflowanalyzer.commons.logging.annotation.ToLog;
import com.epam.dataflowanalyzer.commons.logging.annotation.TransactionalLogging;
import com.epam.dataflowanalyzer.commons.logging.model.SystemMappingModel;
import com.epam.dataflowanalyzer.commons.logging.repository.SystemMappingRepository;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import java.util.Optional;

import lombok.SneakyThrows;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.stereotype.Service;

/**
 * Saves System Mapping information, namely information about connector
 */
@Service
@TransactionalLogging
@Aspect
public class SystemMappingAspect {

  @Autowired
  private SystemMappingRepository systemMappingRepository;

  @Autowired
  private SessionProperties sessionProperties;

  @Autowired
  private ConfigurableEnvironment environment;

  /**
   * Processes results from connectors and saves it to the system_mapping table
   * @param proceedingJoinPoint method for process logging
   * @return result which the annotated method returns
   */
  @SneakyThrows
  @ToLog(LoggingPhase.SAVE_SYSTEM_MAPPING)
  @Around(value = "@annotation(com.epam.dataflowanalyzer.commons.logging.annotation.SystemMapping)")
  public Object process(ProceedingJoinPoint proceedingJoinPoint) {
    // Both names are checked before proceed, so a missing setting stops the run before the
    // annotated method ever executes.
    String systemName = Optional.ofNullable(sessionProperties.getSystemName())
        .orElseThrow(() -> new RuntimeException("Please add 'system-name' parameter to the configuration file"));
    String sourceName = Optional.ofNullable(sessionProperties.getSourceName())
        .orElseThrow(() -> new RuntimeException("Please add 'source-name' parameter to the configuration file"));

    SystemMapping.Response response;
    // Lombok's @SneakyThrows lets checked exceptions from proceed pass through without a throws
    // clause.
    Object proceed = proceedingJoinPoint.proceed();
    if (proceed instanceof SystemMapping.Response) {
      response = (SystemMapping.Response) proceed;
    } else {
      // Any other result, null included, fails here after the method has already run, and no row
      // is saved.
      throw new RuntimeException(String.format("Method annotated with @SystemMapping annotation must return %s", SystemMapping.Response.class.getName()));
    }

    // Technology comes from the session settings and is stored lowercased, while the version and
    // connection string come from the returned response.
    String technology = sessionProperties.getTechnology();
    String version = response.getVersion();

    SystemMappingModel model = SystemMappingModel.builder()
        .id(new SystemMappingModel.Id()
            .setSessionId(sessionProperties.getSessionId())
            .setSystemName(systemName)
            .setSourceName(sourceName))
        .technology(technology.toLowerCase())
        .version(version)
        .connectionString(response.getConnection())
        .createDatetm(sessionProperties.getStartSessionDateTime())
        .build();

    systemMappingRepository.save(model);
    // The method's own return value is passed back unchanged once the row is saved.
    return proceed;
  }
}
