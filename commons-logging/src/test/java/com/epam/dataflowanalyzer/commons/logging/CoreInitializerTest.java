/*
 * Starts a minimal program marked with CoreInit and checks that CoreInitializer names the log file
 * after the class in kebab case, that logging writes that file into the folder taken from the
 * system property, and that the startup log lands in it.
 */
package com.epam.dataflowanalyzer.commons.logging;

import static org.assertj.core.api.Assertions.assertThat;

import com.epam.dataflowanalyzer.commons.core.Environment;
import com.epam.dataflowanalyzer.commons.core.annotation.CoreInit;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;

class CoreInitializerTest {

    @CoreInit
    @Configuration
    static class MyCoreApp {
    }

    @Test
    void programWithCoreInitLogsToKebabCaseFileInLogFolder(@TempDir Path folder) throws Exception {
        // CoreInitializer only adds log properties that are absent, so the folder set here wins
        // over the environment variable and the default, while the name is cleared so it gets
        // computed.
        System.setProperty(Environment.LOG_FOLDER, folder.toString());
        System.clearProperty(Environment.LOG_NAME);
        final var application = new SpringApplication(MyCoreApp.class);
        // A program started from its main method has itself as the main class; under the test runner it is set here.
        application.setMainApplicationClass(MyCoreApp.class);
        try (ConfigurableApplicationContext context = application.run()) {
            // The kebab-case form of the simple class name MyCoreApp.
            assertThat(System.getProperty(Environment.LOG_NAME)).isEqualTo("my-core-app");
            assertThat(Environment.getLogFullPath()).isEqualTo(folder + "/my-core-app.log");
            assertThat(folder.resolve("my-core-app.log")).exists();
            assertThat(Files.readString(folder.resolve("my-core-app.log"))).contains("my-core-app.log", "Started CoreInitializerTest.MyCoreApp");
        } finally {
            // Clearing in finally keeps these values out of other programs started later in the
            // JVM, where putIfAbsent would otherwise keep them.
            System.clearProperty(Environment.LOG_FOLDER);
            System.clearProperty(Environment.LOG_NAME);
        }
    }
}
