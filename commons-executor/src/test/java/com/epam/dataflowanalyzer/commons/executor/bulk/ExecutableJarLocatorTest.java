/*
 * Checks the ways ExecutableJarLocator finds a program's JAR: from a class loaded out of a build's
 * target/classes folder, from the nested: location that Spring Boot's loader reports, and from the
 * jar.file.path property, which must name an existing file.
 */
package com.epam.dataflowanalyzer.commons.executor.bulk;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.epam.dataflowanalyzer.commons.executor.ExecutorConfiguration;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class ExecutableJarLocatorTest {

    /**
     * Registers only the locator, so jar.file.path comes only from withPropertyValues.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withBean(ExecutableJarLocator.class);

    @Test
    void findsTheFirstJarInTheTargetFolderOfAClassInTargetClasses(@TempDir Path project) throws Exception {
        // Copies ExecutorConfiguration's class file into project/target/classes so a class loaded
        // from there has that folder as its location; the empty app-1.0.jar next to it is the
        // expected result.
        Path classes = Files.createDirectories(project.resolve("target/classes"));
        String resource = ExecutorConfiguration.class.getName().replace('.', '/') + ".class";
        Files.createDirectories(classes.resolve(resource).getParent());
        try (var in = ExecutorConfiguration.class.getClassLoader().getResourceAsStream(resource)) {
            Files.copy(in, classes.resolve(resource));
        }
        Path jar = Files.createFile(project.resolve("target/app-1.0.jar"));

        // The platform class loader as parent keeps the application class path from supplying the
        // class, so it is really loaded from the copied folder.
        try (var loader = new URLClassLoader(new URL[] {classes.toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
            Class<?> executor = loader.loadClass(ExecutorConfiguration.class.getName());
            runner.run(context -> assertThat(context.getBean(ExecutableJarLocator.class).getJarFilePath(executor))
                    .isEqualTo(jar));
        }
    }

    @Test
    void findsThePackagedJarFromTheNestedLocationOfSpringBootsLoader(@TempDir Path folder) throws Exception {
        Path jar = Files.createFile(folder.resolve("my-program.jar"));
        // Overriding getLocationPath, reachable because this class shares its package, yields a
        // nested: location without building a real JAR; the JAR path sits before /!BOOT-INF.
        ExecutableJarLocator locator = new ExecutableJarLocator() {
            @Override
            String getLocationPath(Class<?> executor) {
                return "nested:" + jar + "/!BOOT-INF/classes/!/";
            }
        };

        // The class passed does not matter here, since the overridden getLocationPath ignores it.
        assertThat(locator.getJarFilePath(Object.class)).isEqualTo(jar);
    }

    @Test
    void takesJarFilePathWhenSetAndRefusesAMissingOne(@TempDir Path folder) throws Exception {
        Path jar = Files.createFile(folder.resolve("app.jar"));

        runner.withPropertyValues("jar.file.path=" + jar)
                .run(context -> assertThat(context.getBean(ExecutableJarLocator.class).getJarFilePath(Object.class))
                        .isEqualTo(jar));
        // A path to a file that was never created fails with a message naming that path.
        runner.withPropertyValues("jar.file.path=" + folder.resolve("gone.jar"))
                .run(context -> assertThatThrownBy(() -> context.getBean(ExecutableJarLocator.class)
                        .getJarFilePath(Object.class))
                        .hasMessage("Could not locate JAR file, file does not exist: " + folder.resolve("gone.jar")));
    }
}
