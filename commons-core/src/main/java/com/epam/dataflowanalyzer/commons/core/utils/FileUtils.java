package com.epam.dataflowanalyzer.commons.core.utils;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.StandardOpenOption;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import lombok.SneakyThrows;
import org.apache.commons.lang3.StringUtils;

public class FileUtils {

    /**
     * Looks for chunks named path.N next to path. With none, path is returned unchanged; with one,
     * that chunk is returned; otherwise they are concatenated, in the order of N, into path.combined.
     */
    @SneakyThrows
    public static Path combineSplitFiles(Path path) {
        // A bare file name has no parent: its chunks are looked for in the current directory.
        Path folder = Objects.requireNonNullElse(path.getParent(), Path.of(""));
        try (Stream<Path> files = Files.list(folder)) {
            // Quoting makes dots and other regex characters in the path match literally.
            PathMatcher matcher = FileSystems.getDefault()
                    .getPathMatcher("regex:" + Pattern.quote(path.toString()) + "\\.[0-9]+");

            List<Path> chunks = files
                    .filter(matcher::matches)
                    .sorted(Comparator.comparingLong(chunk -> Long.parseLong(StringUtils.substringAfterLast(chunk.toString(), "."))))
                    .toList();

            if (chunks.isEmpty()) {
                return path;
            }
            if (chunks.size() == 1) {
                return chunks.get(0);
            }

            Path destination = folder.resolve(path.getFileName() + ".combined");
            // The loop below appends, so a leftover file from an earlier run would otherwise grow.
            Files.deleteIfExists(destination);

            for (Path chunk : chunks) {
                Files.write(
                        destination,
                        Files.readAllBytes(chunk),
                        StandardOpenOption.CREATE,
                        StandardOpenOption.APPEND
                );
            }

            return destination;
        }
    }
}
