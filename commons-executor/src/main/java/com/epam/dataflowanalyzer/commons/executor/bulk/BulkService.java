/*
 * Runs a configured command line once per parameter map, each run starting a separate process
 * through Apache Commons Exec, and turns the tally of outcomes into a Response. For each map, the
 * template first has ${jar.file.path} replaced with the JAR path of the given class, then each
 * ${key} from the map, and then goes through the Spring property resolver. Runs go to a fixed
 * thread pool when more than one thread is configured; otherwise they run one after another on the
 * calling thread. Each run adds to a shared success or failure counter, and getExecutionResult
 * reads those counters once every run has finished or the wait has timed out.
 */
package com.epam.dataflowanalyzer.commons.executor.bulk;

import com.epam.dataflowanalyzer.commons.core.properties.SpringPropertiesTemplateResolver;
import com.epam.dataflowanalyzer.commons.logging.ProcessRunStatus;
import com.epam.dataflowanalyzer.commons.logging.annotation.Logging;
import com.epam.dataflowanalyzer.commons.logging.annotation.SystemMapping.Response;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.IntStream;

import lombok.SneakyThrows;
import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

import static java.util.stream.Collectors.toList;

@Service
@Lazy
public class BulkService {

    private static final Logger log = LoggerFactory.getLogger(BulkService.class);

    /**
     * Command template with ${...} placeholders; executeOn fills it in separately for each run and
     * never changes this field.
     */
    @Value("${bulk.outputCommand}")
    private String outputCommand;

    @Value("${bulk.parallelExecutionWithThreadCount:#{null}}")
    private Integer parallelExecutionWithThreadCount = -1;

    @Value("${bulk.parallelExecutionTimeoutSeconds:#{null}}")
    private Long parallelExecutionTimeoutSeconds = Long.MAX_VALUE;

    @Autowired
    private ExecutableJarLocator executableJarLocator;
    
    @Autowired 
    private SpringPropertiesTemplateResolver springPropertiesTemplateResolver;

    /**
     * Updated from pool threads, hence atomic; both counters live as long as the bean and are not
     * reset between executeOn calls.
     */
    private final AtomicInteger successCount = new AtomicInteger(0);

    private final AtomicInteger failureCount = new AtomicInteger(0);

    @Logging(message = "Start executeOn with bulk count")
    public Response executeOn(Class<?> executor, Map<String, String> params, int bulksCount) {
        // range excludes its end, so this yields bulksCount runs that all share the
        // same map. For example, 2 gives 2 runs.
        List<Map<String, String>> bulks = IntStream.range(0, bulksCount)
                .mapToObj(bulk -> params)
                .collect(toList());

        return executeOn(executor, bulks);
    }

    @SneakyThrows
    @Logging(message = "Start executeOn")
    public Response executeOn(Class<?> executor, List<Map<String, String>> params) {

        ExecutorService executorService = getExecutorService();

        try {
            // Each task is submitted while the stream is mapped, before any waiting starts, so
            // with a thread pool all runs can proceed in parallel.
            List<ListenableFuture<?>> listOfFutures = params.stream()
                    .map(param -> {
                        String updOutputCommand = outputCommand;

                        updOutputCommand = replaceJarFilePathEntry(executor, updOutputCommand);
                        updOutputCommand = replaceParamEntries(updOutputCommand, param);
                        // The resolver runs last, so it sees only the placeholders that the
                        // jar-path and parameter steps left in place.
                        updOutputCommand = springPropertiesTemplateResolver.resolve(updOutputCommand);

                        return executeCommand(updOutputCommand, executorService);
                    })
                    .collect(toList());

            // allAsList completes once every run has completed; the wait is capped by
            // parallelExecutionTimeoutSeconds, and a TimeoutException is rethrown unchecked
            // through @SneakyThrows.
            ListenableFuture<List<Object>> futureOfList = Futures.allAsList(listOfFutures);
            futureOfList.get(parallelExecutionTimeoutSeconds, TimeUnit.SECONDS);

        } finally {
            // Runs even when the wait fails; shutdown accepts no new tasks but lets tasks already
            // running finish.
            executorService.shutdown();
        }

        return getExecutionResult();
    }

    public Response getExecutionResult() {

        long successRate = Response.calculateSuccessRate(successCount.get(), failureCount.get());

        // FINISHED only when no run failed; for example, 3 successes and 1 failure give FAILED.
        return new Response(failureCount.get() == 0 ? ProcessRunStatus.FINISHED : ProcessRunStatus.FAILED)
                .setSuccessRate(successRate);
    }

    private ExecutorService getExecutorService() {
        // For example, 4 gives a pool of 4 threads, while 1 gives a direct executor that runs each
        // command inline during submission, in list order.
        if (parallelExecutionWithThreadCount > 1) {
            return Executors.newFixedThreadPool(parallelExecutionWithThreadCount);
        } else {
            return MoreExecutors.newDirectExecutorService();
        }
    }

    private String replaceJarFilePathEntry(Class<?> executor, String outputCommand) {
        return outputCommand.replace("${jar.file.path}", executableJarLocator.getJarFilePathAsString(executor));
    }

    private String replaceParamEntries(String outputCommand, Map<String, String> param) {
        String updOutputCommand = outputCommand;

        for (Entry<String, String> ent : param.entrySet()) {
            // An entry env=prod turns every ${env} into prod; String.replace is literal, so keys
            // need no regex escaping.
            updOutputCommand = updOutputCommand.replace(String.format("${%s}", ent.getKey()), ent.getValue());
        }
        
        return updOutputCommand;
    }

    private ListenableFuture<?> executeCommand(String command, ExecutorService executorService) {

        return Futures.submit(() -> {
            try {
                // CommandLine.parse splits the string into the program and its arguments; by
                // default DefaultExecutor throws ExecuteException when the process exits with a
                // non-zero code, and IOException when it cannot be started.
                CommandLine commandLine = CommandLine.parse(command);
                log.info("Executing command:\n========\n{}\n========\n", hideLoginInfo(command));

                DefaultExecutor executor = new DefaultExecutor();
                executor.execute(commandLine);

                successCount.incrementAndGet();

            } catch (ExecuteException e) {
                log.error("Exception during child process execution, for command:\n========\n" + hideLoginInfo(command)
                        + "\n========\nfailed with exit code " + e.getExitValue());
                failureCount.incrementAndGet();

            } catch (IOException e) {
                log.error("Exception during child process execution, for command:\n========\n" + hideLoginInfo(command)
                        + "\n========", e);
                failureCount.incrementAndGet();
            }
        }, executorService);
    }

    /**
     * Masks each value up to the next whitespace or semicolon, so password=abc;x becomes
     * password=hidden;x; only logged text is masked, not the executed command.
     */
    private static String hideLoginInfo(String command) {
        return command.replaceAll("password=[^\\s;]+", "password=hidden")
                .replaceAll("username=[^\\s;]+", "username=hidden");
    }
}
