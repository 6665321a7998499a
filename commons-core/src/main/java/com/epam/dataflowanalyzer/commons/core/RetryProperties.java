/*
 * Binds the retry.* settings into an immutable attempt count and delay, read through the fluent
 * getters attemptsCount() and delay(). When the properties are absent they default to 3 attempts
 * and 20 seconds.
 */
package com.epam.dataflowanalyzer.commons.core;

import java.time.Duration;

import lombok.Getter;
import lombok.experimental.Accessors;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.bind.DefaultValue;
import org.springframework.validation.annotation.Validated;

@ConfigurationProperties("retry")
@Validated
@Getter
@Accessors(fluent = true)
public class RetryProperties {

    private final Integer attemptsCount;
    private final Duration delay;

    public RetryProperties(
            @DefaultValue("3")
                    final Integer attemptsCount,
            @DefaultValue("20")
                    final Integer delaySeconds
    ) {
        this.attemptsCount = attemptsCount;
        // The whole seconds are converted to a Duration once, so the default 20 becomes PT20S.
        this.delay = Duration.ofSeconds(delaySeconds);
    }
}
