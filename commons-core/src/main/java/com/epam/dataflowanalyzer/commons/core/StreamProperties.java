/*
 * Binds the streams.* settings and turns them into the number of threads callers should use. When
 * parallel is off the answer is 1; otherwise it is the configured maximum or the parallelism of
 * the common ForkJoinPool.
 */
package com.epam.dataflowanalyzer.commons.core;

import java.util.concurrent.ForkJoinPool;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.bind.DefaultValue;
import org.springframework.validation.annotation.Validated;

@Validated
@ConfigurationProperties("streams")
public class StreamProperties {
    
    private final Boolean parallel;
    private final Integer maxThreads;

    public StreamProperties(
        @DefaultValue("false")
            Boolean parallel,
        @DefaultValue("-1")
            Integer maxThreads
    ) {
        this.parallel = parallel;
        this.maxThreads = maxThreads;
    }

    public Integer maxThreads() {
        var availableThreads = ForkJoinPool.commonPool().getParallelism();
        if (this.parallel) {
            // A maxThreads below 1, including the default -1, falls back to the common pool's
            // parallelism. With parallel=true on a pool of 7, -1 returns 7 and 4 returns 4.
            return this.maxThreads < 1
                   ? availableThreads
                   : maxThreads;
        }
        return 1;
    }

    public Boolean parallel() {
        return parallel;
    }

}
