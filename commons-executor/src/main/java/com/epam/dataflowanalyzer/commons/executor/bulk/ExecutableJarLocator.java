/*
 * Finds the JAR file to run for a given class and checks that it exists. A configured
 * jar.file.path takes priority. Otherwise the path is derived from where the class was loaded:
 * from inside a JAR, or from a build's target/classes or target/test-classes directory, in which
 * case the first JAR under target is used, or from a location matching the layout in PATTERN.
 * getJarFilePathAsString gives the same path with forward slashes for command lines. A location
 * that fits none of these shapes, or a path that does not exist, ends in a RuntimeException.
 */
package com.epam.dataflowanalyzer.commons.executor.bulk;

import com.google.common.annotations.VisibleForTesting;

import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import lombok.SneakyThrows;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class ExecutableJarLocator {

    private static final Logger log = LoggerFactory.getLogger(ExecutableJarLocator.class);

    @Value("${jar.file.path:#{null}}")
    private String jarFilePath;

    /**
     * Accepts /APP/inventory/db/app..., or bi/ or etl/ followed by one or more characters (slashes
     * included) and then /app...; for example, /APP/inventory/etl/load/app.jar matches.
     */
    private static final Pattern PATTERN = Pattern.compile("^/APP/inventory/(db|bi/.+|etl/.+)/app.*");

    public Path getJarFilePath(Class<?> executor) {
        Path path = getJarFilePathInternal(executor);
        validate(path);
        return path;
    }

    @VisibleForTesting
    void validate(Path path) {
        // The configured path is checked too, so a missing file there raises an error rather than
        // falling back to the class location.
        if (!Files.exists(path)) {
            throw new RuntimeException("Could not locate JAR file, file does not exist: " + path);
        }
    }

    public String getJarFilePathAsString(Class<?> executor) {
        // For example, C:\work\a.jar becomes C:/work/a.jar, so the path can be placed in a command
        // string.
        return getJarFilePath(executor).toString().replace("\\", "/");
    }

    private Path getJarFilePathInternal(Class<?> executor) {
        return Optional.ofNullable(jarFilePath).map(jarFile -> Paths.get(jarFile))
                .orElseGet(() -> getCurrentJarPath(executor));
    }

    private Path getCurrentJarPath(Class<?> executor) {

        Path result;
        // Spring Boot's loader gives "nested:/opt/a.jar/!BOOT-INF/classes/!/", read here as the
        // classic loader's "file:/opt/a.jar!/BOOT-INF/classes!/".
        final String locationPath = getLocationPath(executor).replaceFirst("^nested:(/.*?\\.jar)/!", "file:$1!/");

        if (locationPath.startsWith("file:/") && locationPath.contains(".jar!")) {

            // For example, file:/opt/a.jar!/BOOT-INF/classes!/ is cut before .jar! to file:/opt/a,
            // and adding .jar back gives file:/opt/a.jar.
            String endsWithJarPart = StringUtils.substringBefore(locationPath, ".jar!") + ".jar";
            String afterFilePart;

            // A Windows URL path keeps a slash before the drive, as in file:/C:/w/a.jar, so that
            // slash is dropped to give C:/w/a.jar; elsewhere file:/opt/a.jar gives /opt/a.jar.
            if (getFileSystemDescription().contains("WindowsFileSystem")) {
                afterFilePart = StringUtils.substringAfter(endsWithJarPart, "file:/");
            } else {
                afterFilePart = StringUtils.substringAfter(endsWithJarPart, "file:");
            }

            log.trace("JAR file path: {}", afterFilePart);
            result = Paths.get(afterFilePart);

        } else if (locationPath.matches("(.*)/target/(classes|test-classes)/")) {

            // Reached for a class loaded from a build directory such as /p/target/classes/; on
            // Windows the leading slash of /C:/p/... is removed so that Path.of accepts it.
            String location;
            if (getFileSystemDescription().contains("WindowsFileSystem")) {
                location = StringUtils.stripStart(locationPath, "/");
            } else {
                location = locationPath;
            }

            // The parent of .../target/classes is .../target, which is then searched recursively.
            Path targetPath = Path.of(location).getParent();
            result = getFirstJarFileAtPath(targetPath);

        } else if (isContainerJarPath(locationPath)) {

            result = Path.of(locationPath);

        } else {
            throw new RuntimeException(
                    "Could not locate JAR file using class location path: " + locationPath);
        }

        return result;
    }

    private static boolean isContainerJarPath(String locationPath) {
        return PATTERN.matcher(locationPath).matches();
    }

    @SneakyThrows
    private Path getFirstJarFileAtPath(Path path) {
        // **.jar matches across directory separators, so JARs in subfolders count; findFirst takes
        // the first match in walk order, not a sorted choice.
        PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:**.jar");

        try (Stream<Path> stream = Files.walk(path)) {
            return stream
                    .filter(file -> !Files.isDirectory(file))
                    .filter(matcher::matches)
                    .findFirst()
                    .orElseThrow(() -> new RuntimeException(
                            "Could not locate JAR file in target folder using class location path: " + path));
        }
    }

    @VisibleForTesting
    String getFileSystemDescription() {
        return FileSystems.getDefault().toString();
    }

    @VisibleForTesting
    String getLocationPath(Class<?> executor) {
        URL location = executor.getProtectionDomain().getCodeSource().getLocation();
        // Decoding turns URL escapes such as %20 back into characters, so paths with spaces pass
        // the checks in getCurrentJarPath.
        return URLDecoder.decode(location.getPath(), StandardCharsets.UTF_8);
    }
}
