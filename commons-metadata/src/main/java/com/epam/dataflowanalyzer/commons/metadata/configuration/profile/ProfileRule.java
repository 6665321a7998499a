/*
 * Contract for a rule over the Spring environment and application: accept returns a yes/no
 * decision, and handle acts on the same pair.
 */
package com.epam.dataflowanalyzer.commons.metadata.configuration.profile;

import org.springframework.boot.SpringApplication;
import org.springframework.core.env.ConfigurableEnvironment;

public interface ProfileRule {
  boolean accept(ConfigurableEnvironment environment, SpringApplication application);

  void handle(ConfigurableEnvironment environment, SpringApplication application);
}
