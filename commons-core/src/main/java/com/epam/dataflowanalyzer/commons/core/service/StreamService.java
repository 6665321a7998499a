/*
 * Hands out streams that are parallel or sequential according to StreamProperties.parallel(), and
 * turns a null collection or stream into an empty one. The mapping overload logs a countdown of
 * the items left. When parallel is on and maxThreads is at least 2, it runs the whole map inside a
 * dedicated ForkJoinPool, so the parallel stream's tasks use that pool rather than the common one.
 */
package com.epam.dataflowanalyzer.commons.core.service;

import static java.util.Objects.isNull;

import com.epam.dataflowanalyzer.commons.core.StreamProperties;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Service
@Slf4j
@RequiredArgsConstructor
public class StreamService {

    private final StreamProperties properties;

    public <T> Stream<T> getStream(Stream<T> stream) {
        if (isNull(stream)) {
            return Stream.empty();
        }
        return (properties.parallel()) ? stream.parallel() : stream;
    }

    public <T> Stream<T> getStream(Collection<T> collection) {
        if (isNull(collection)) {
            return Stream.empty();
        }
        return (properties.parallel()) ? collection.parallelStream() : collection.stream();
    }

    /**
     * Stream.generate is infinite, so callers must bound the stream themselves, for example with
     * limit.
     */
    public <T> Stream<T> getStream(Supplier<T> supplier) {
        Stream<T> generatedStream = Stream.generate(supplier);
        return (properties.parallel()) ? generatedStream.parallel() : generatedStream;
    }

    public <T, R> Stream<R> getStream(Collection<T> collection, Function<T, R> function) {
        if (isNull(collection)) {
            return Stream.empty();
        }

        // getAndDecrement logs the value before decrementing, so three items log 3, 2 and 1; under
        // parallel execution the order follows whichever item starts first.
        AtomicInteger itemsLeft = new AtomicInteger(collection.size());

        if ((properties.parallel()) && properties.maxThreads() >= 2) {
            ForkJoinPool customThreadPool = new ForkJoinPool(properties.maxThreads());
            try {
                // get() blocks until every item is mapped into a list, which lets the pool shut
                // down in finally before the caller consumes the returned stream. Exceptions from
                // function arrive wrapped in ExecutionException and are wrapped again below.
                List<R> resultList = customThreadPool.submit(() ->
                        collection.parallelStream()
                                .map(item -> {
                                    log.info("Objects left to process: '{}'", itemsLeft.getAndDecrement());
                                    return function.apply(item);
                                })
                                .toList()
                ).get();

                return resultList.stream();
            } catch (Exception e) {
                throw new RuntimeException("Failed during parallel processing", e);
            } finally {
                customThreadPool.shutdown();
            }
        } else {
            // This path is lazy: function runs and the countdown is logged only as the caller
            // consumes the stream. It is also taken when parallel is on but maxThreads is below 2.
            return collection.stream()
                    .map(item -> {
                        log.info("Objects left to process: '{}'", itemsLeft.getAndDecrement());
                        return function.apply(item);
                    });
        }
    }
}
