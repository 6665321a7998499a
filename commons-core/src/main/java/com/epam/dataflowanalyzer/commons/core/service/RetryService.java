/*
 * Runs a supplier until it returns, allowing up to a set number of attempts and sleeping a fixed
 * delay after each failure. When the last attempt fails, its exception is wrapped in a
 * RuntimeException. The one-argument retry takes both the count and the delay from
 * RetryProperties.
 */
package com.epam.dataflowanalyzer.commons.core.service;

import com.epam.dataflowanalyzer.commons.core.RetryProperties;

import java.time.Duration;
import java.util.function.Supplier;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class RetryService {

    private final RetryProperties properties;

    public <T> T retry(Supplier<T> operation) {
        return retry(operation, properties.attemptsCount(), properties.delay());
    }

    public <T> T retry(Supplier<T> operation, int maxAttemptCount, Duration delay) {
        // With maxAttemptCount 3, attempts 1 and 2 fail, log and sleep, and a failure on attempt 3
        // throws; a count of 0 or less skips the loop and reaches the IllegalStateException below.
        for (int attempt = 1; attempt <= maxAttemptCount; attempt++) {
            try {
                return operation.get();
            } catch (Exception e) {
                log.warn("Attempt '{}' failed. Error: '{}'", attempt, e.getMessage());
                if (attempt < maxAttemptCount) {
                    log.info("Pausing for '{}' milliseconds before attempting again (Attempt '{}' of '{}').", delay.toMillis(),
                            attempt + 1, maxAttemptCount);
                    delay(delay);
                    log.info("Proceeding with attempt '{}' of '{}'.", attempt + 1, maxAttemptCount);
                } else {
                    log.error("All retry attempts (total of '{}') failed. Final error encountered: '{}'", maxAttemptCount,
                            e.getMessage());
                    throw new RuntimeException("All attempts failed", e);
                }
            }
        }
        throw new IllegalStateException("Unexpected state in retry method");
    }

    private static void delay(Duration delay) {
        try {
            Thread.sleep(delay.toMillis());
        } catch (InterruptedException e) {
            log.error("Failed to pause between retries. Error: '{}'", e.getMessage());
            // The interrupt flag is restored before throwing. The RuntimeException is raised
            // inside retry's catch block, so it leaves retry and no further attempts are made.
            Thread.currentThread().interrupt();
            throw new RuntimeException("Failed to pause between retries", e);
        }
    }
}
