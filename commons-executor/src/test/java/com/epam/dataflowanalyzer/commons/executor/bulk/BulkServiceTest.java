/*
 * Starts a small auto-configured program with no web server for each test, runs BulkService
 * through its executeOn overloads and checks both the returned Response and the files the helper
 * script writes. The shared folder holds the script, written once before any test, and every
 * output file. start appends the script path and the command template to each test's arguments,
 * escaping the placeholders so Spring leaves them for BulkService to fill.
 */
package com.epam.dataflowanalyzer.commons.executor.bulk;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatNoException;

import com.epam.dataflowanalyzer.commons.executor.ExecutorConfiguration;
import com.epam.dataflowanalyzer.commons.logging.ProcessRunStatus;
import com.epam.dataflowanalyzer.commons.logging.annotation.SystemMapping.Response;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Runs BulkService in a program that includes commons-executor (and commons-core, commons-logging with its logging
 * tables in the PostgreSQL database "test"). The command runs, as ${jar.file.path}, a shell script that appends the
 * map's ${value} to its ${file}.
 */
class BulkServiceTest {

    @TempDir
    static Path folder;

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class BulkApplication {
    }

    @BeforeAll
    static void writeScript() throws Exception {
        // printf %s writes its first argument with no newline, so a file holds exactly the values
        // appended to it, as in bb.
        Files.writeString(folder.resolve("append.sh"), "printf %s \"$1\" >> \"$2\"\n");
    }

    @Test
    void runsOneCommandPerMapOneAfterAnotherThenInParallel() {
        // Runs the same two maps with one thread and then with two; the thread count prefixes the
        // file names so the two runs write separate files.
        for (String threads : List.of("1", "2")) {
            try (ConfigurableApplicationContext context = start("--bulk.parallelExecutionWithThreadCount=" + threads)) {
                Response response = context.getBean(BulkService.class).executeOn(ExecutorConfiguration.class,
                        List.of(param("first", threads + "-first.txt"), param("second", threads + "-second.txt")));

                assertThat(response.getResult()).isEqualTo(ProcessRunStatus.FINISHED);
                // Both commands succeed here, which gives a success rate of 100.
                assertThat(response.getSuccessRate()).isEqualTo(100);
                assertThat(folder.resolve(threads + "-first.txt")).hasContent("first");
                assertThat(folder.resolve(threads + "-second.txt")).hasContent("second");
            }
        }
    }

    @Test
    void runsBulksCountCommandsForOneMap() {
        try (ConfigurableApplicationContext context = start()) {
            // The last argument 2 runs the command twice for the same map, so b is appended twice.
            context.getBean(BulkService.class).executeOn(ExecutorConfiguration.class, param("b", "bulks.txt"), 2);

            assertThat(folder.resolve("bulks.txt")).hasContent("bb");
        }
    }

    @Test
    void commandExitingNonZeroMakesTheResultFailedWithItsSuccessRate() {
        try (ConfigurableApplicationContext context = start()) {
            Response response = context.getBean(BulkService.class).executeOn(ExecutorConfiguration.class,
                    List.of(param("ok", "ok.txt"), param("lost", "missing/lost.txt")));

            assertThat(response.getResult()).isEqualTo(ProcessRunStatus.FAILED);
            assertThat(response.getSuccessRate()).isEqualTo(50);
        }
    }

    @Test
    void placeholdersTheMapLeavesAreFilledFromTheEnvironment() {
        try (ConfigurableApplicationContext context = start("--greeting=hello")) {
            // The map's value is the placeholder ${greeting}, which BulkService fills from the
            // environment, where --greeting=hello put it.
            context.getBean(BulkService.class).executeOn(ExecutorConfiguration.class,
                    List.of(Map.of("value", "${greeting}", "file", folder.resolve("greeting.txt").toString())));

            assertThat(folder.resolve("greeting.txt")).hasContent("hello");
        }
    }

    @Test
    void shippedCommandLeavesJarFilePathToBulkService() {
        // Without jar.file.path set, Spring itself would fail on an unescaped ${jar.file.path} in properties.yml.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(BulkApplication.class)
                .web(WebApplicationType.NONE)
                .run()) {
            assertThatNoException().isThrownBy(() -> context.getBean(BulkService.class));
        }
    }

    private static Map<String, String> param(String value, String file) {
        return Map.of("value", value, "file", folder.resolve(file).toString());
    }

    private static ConfigurableApplicationContext start(String... args) {
        // The escaped \${ keeps Spring from resolving the placeholders while binding
        // bulk.outputCommand; the two fixed arguments come after the test's own.
        return new SpringApplicationBuilder(BulkApplication.class)
                .web(WebApplicationType.NONE)
                .run(Stream.concat(Stream.of(args), Stream.of("--jar.file.path=" + folder.resolve("append.sh"),
                        "--bulk.outputCommand=sh \\${jar.file.path} \\${value} \\${file}")).toArray(String[]::new));
    }
}
