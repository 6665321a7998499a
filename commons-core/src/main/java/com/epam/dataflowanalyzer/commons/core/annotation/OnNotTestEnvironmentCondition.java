/*
 * Spring condition that lets an annotated bean or configuration register only while neither the
 * DevTests nor the DevTestsBulk profile is active.
 */
package com.epam.dataflowanalyzer.commons.core.annotation;

import lombok.NonNull;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Profiles;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * Matches unless one of the {@link TestProfile} profiles is active.
 */
public class OnNotTestEnvironmentCondition implements Condition {

    @Override
    public boolean matches(@NonNull ConditionContext context, @NonNull AnnotatedTypeMetadata metadata) {
        // acceptsProfiles is true when either listed profile is active, so the negation matches
        // only when both are off; with no active profiles Spring checks the default ones.
        return !context.getEnvironment().acceptsProfiles(
                Profiles.of(TestProfile.DevTests.text, TestProfile.DevTestsBulk.text));
    }
}
