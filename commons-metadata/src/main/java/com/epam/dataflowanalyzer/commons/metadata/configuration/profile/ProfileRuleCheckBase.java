/*
 * Base for profile rules that require exactly one active Spring profile starting with a given
 * prefix. That profile must equal a value declared by @Profile on a public member class of a given
 * class. Each violation throws a RuntimeException whose message lists either the allowed values or
 * the clashing profiles.
 */
package com.epam.dataflowanalyzer.commons.metadata.configuration.profile;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.context.annotation.Profile;
import org.springframework.core.env.ConfigurableEnvironment;

public abstract class ProfileRuleCheckBase implements ProfileRule {
  protected void checkThatProfileIsPresent(ConfigurableEnvironment environment, String profilePrefix,
                                           Class<?> profileCollectionClass) {
    // Matching is by prefix only, so with prefix "env-" and active profiles [env-dev, test] the
    // set is {env-dev}.
    final Set<String> argumentProfiles = Arrays.stream(environment.getActiveProfiles())
        .filter(p -> p.startsWith(profilePrefix))
        .collect(Collectors.toSet());
    final Set<String> availableProfileValues = getInternalClassesProfileValues(profileCollectionClass);
    if (argumentProfiles.isEmpty()) {
      throw new RuntimeException(String.format("Profile '%s*' is not set, available values: %s",
          profilePrefix, availableProfileValues));
    } else if (argumentProfiles.size() > 1) {
      throw new RuntimeException(String.format("There should be only one '%s*' profile, found multiple: %s",
          profilePrefix, argumentProfiles));
    } else {
      final String argumentProfile = argumentProfiles.iterator().next();
      if (!availableProfileValues.contains(argumentProfile)) {
        throw new RuntimeException(String.format("Unexpected profile: '%s', available values: %s",
            argumentProfile, availableProfileValues));
      }
    }
  }

  private Set<String> getInternalClassesProfileValues(Class<?> c) {
    // Only the first value of each @Profile is kept; member classes without the annotation, or
    // with an empty value list, add nothing.
    return Arrays.stream(c.getClasses())
        .map(cc -> cc.getAnnotation(Profile.class))
        .filter(Objects::nonNull)
        .map(p -> Arrays.stream(p.value()).findFirst().orElse(null))
        .filter(Objects::nonNull)
        .collect(Collectors.toSet());
  }
}
