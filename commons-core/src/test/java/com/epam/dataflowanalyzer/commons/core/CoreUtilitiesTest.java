/*
 * Exercises several core utilities directly, with no Spring context: ordered stream mapping,
 * retrying, pattern-delimited file reads, charset detection, compression, joining numbered split
 * files and template resolution. Each test builds its own inputs, temporary files included, and
 * checks both results and failure messages.
 */
package com.epam.dataflowanalyzer.commons.core;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.epam.dataflowanalyzer.commons.core.encoding.TextEncodingDetector;
import com.epam.dataflowanalyzer.commons.core.io.BackwardPatternReader;
import com.epam.dataflowanalyzer.commons.core.io.ForwardPatternReader;
import com.epam.dataflowanalyzer.commons.core.io.PatternReader;
import com.epam.dataflowanalyzer.commons.core.properties.SpringPropertiesTemplateResolver;
import com.epam.dataflowanalyzer.commons.core.service.RetryService;
import com.epam.dataflowanalyzer.commons.core.service.StreamService;
import com.epam.dataflowanalyzer.commons.core.utils.CompressionUtils;
import com.epam.dataflowanalyzer.commons.core.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.DataFormatException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoreUtilitiesTest {

    @Test
    void streamServiceKeepsOrderOnItsOwnPoolAndTreatsNullAsEmpty() {
        final var parallel = new StreamService(new StreamProperties(true, 2));
        // Results come back in input order although the stream is parallel; a null list yields an
        // empty stream, and a failure inside the mapping function surfaces as an exception with
        // the fixed message.
        assertThat(parallel.getStream(List.of(1, 2, 3, 4), i -> i * 10).toList()).containsExactly(10, 20, 30, 40);
        assertThat(parallel.getStream((List<Integer>) null, i -> i)).isEmpty();
        assertThatThrownBy(() -> parallel.getStream(List.of(1), i -> 1 / 0))
                .hasMessage("Failed during parallel processing");
        // With the first flag false the stream is sequential, even when the second value is
        // negative.
        assertThat(new StreamService(new StreamProperties(false, -1)).getStream(List.of("a")).isParallel()).isFalse();
    }

    @Test
    void retryServiceRetriesUntilSuccessAndWrapsTheLastFailure() {
        final var service = new RetryService(new RetryProperties(3, 0));
        final var attempts = new AtomicInteger();
        // Attempts 1 and 2 throw and attempt 3 returns done, so the count and delay in
        // RetryProperties(3, 0) allow exactly enough tries.
        assertThat(service.retry(() -> {
            if (attempts.incrementAndGet() < 3) {
                throw new IllegalStateException("not yet");
            }
            return "done";
        })).isEqualTo("done");
        assertThat(attempts).hasValue(3);

        // The overload with an explicit count of 2 and zero delay fails both times; the thrown
        // exception has a fixed message and keeps the last failure as its root cause.
        assertThatThrownBy(() -> service.retry(() -> {
            throw new IllegalStateException("always");
        }, 2, Duration.ZERO))
                .hasMessage("All attempts failed")
                .hasRootCauseMessage("always");
    }

    @Test
    void patternReadersCopyTheBlockBetweenPatterns(@TempDir Path folder) throws Exception {
        final Path file = folder.resolve("data.txt");
        // The block lies past the first chunk, so the forward scan must move and the backward one find it early.
        final String filler = "x".repeat(PatternReader.CHUNK_LENGTH + 100);
        // Layout: filler, first block, filler, second block, tail; each filler is CHUNK_LENGTH +
        // 100 x characters long.
        Files.writeString(file, filler + "<a>first</a>" + filler + "<a>second</a>" + "tail");

        final var forward = new ForwardPatternReader(file.toString(), "<a>", "</a>");
        // read must run before isPatternExists or getInputStream; the stream holds exactly the
        // bytes from the start pattern through the end pattern, both included.
        forward.read();
        assertThat(forward.isPatternExists()).isTrue();
        assertThat(new String(forward.getInputStream().readAllBytes())).isEqualTo("<a>first</a>");

        final var backward = new BackwardPatternReader(file.toString(), "<a>", "</a>");
        backward.read();
        // Scanning from the end finds the last block, so the same patterns give the second block.
        assertThat(new String(backward.getInputStream().readAllBytes())).isEqualTo("<a>second</a>");

        final var missing = new ForwardPatternReader(file.toString(), "<b>", "</b>");
        missing.read();
        // When the start pattern never occurs, isPatternExists is false after read.
        assertThat(missing.isPatternExists()).isFalse();
    }

    @Test
    void textEncodingDetectorFindsTheCharsetAndFallsBackToUtf8() {
        final var detector = new TextEncodingDetector();
        // The sentence is repeated twenty times and encoded as windows-1251, and the detector must
        // name that charset; an empty stream returns UTF-8.
        final byte[] cyrillic = "Привет, как дела? Это проверка кодировки текста в файле."
                .repeat(20).getBytes(Charset.forName("windows-1251"));
        assertThat(detector.detectEncodingCharset(new ByteArrayInputStream(cyrillic)))
                .isEqualTo(Charset.forName("windows-1251"));
        assertThat(detector.detectEncodingCharset(new ByteArrayInputStream(new byte[0])))
                .isEqualTo(StandardCharsets.UTF_8);
    }

    @Test
    void compressionRoundTrips() {
        final byte[] input = "compressible ".repeat(100).getBytes();
        // The 1300-byte input (13 characters times 100) is compressed with level 9 and must
        // shrink, and decompress must restore it byte for byte, empty input included.
        final byte[] compressed = CompressionUtils.compress(input, 9);
        assertThat(compressed.length).isLessThan(input.length);
        assertThat(CompressionUtils.decompress(compressed)).isEqualTo(input);
        assertThat(CompressionUtils.decompress(CompressionUtils.compress(new byte[0], 9))).isEmpty();
        // Truncated input used to spin forever in the inflate loop.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> assertThatThrownBy(
                () -> CompressionUtils.decompress(Arrays.copyOf(compressed, compressed.length / 2)))
                .isInstanceOf(DataFormatException.class));
    }

    @Test
    void combineSplitFilesJoinsChunksInOrder(@TempDir Path folder) throws Exception {
        final Path path = folder.resolve("export.csv");
        // With no numbered parts beside the file, the given path comes back unchanged.
        assertThat(FileUtils.combineSplitFiles(path)).isEqualTo(path);

        Files.writeString(folder.resolve("export.csv.1"), "a,");
        // A single .1 part is returned as it is, and no combined copy is made.
        assertThat(FileUtils.combineSplitFiles(path)).isEqualTo(folder.resolve("export.csv.1"));

        Files.writeString(folder.resolve("export.csv.2"), "b");
        final Path combined = FileUtils.combineSplitFiles(path);
        // Two or more parts are joined into a sibling whose name ends in .combined.
        assertThat(combined).isEqualTo(folder.resolve("export.csv.combined"));
        // Calling again while the combined file already exists still gives just a then b.
        assertThat(FileUtils.combineSplitFiles(path)).hasContent("a,b");

        // Parts 3 to 12 check numeric order: a text sort would put .10, .11 and .12 before .2 and
        // change the expected content.
        for (int i = 3; i <= 12; i++) {
            Files.writeString(folder.resolve("export.csv." + i), "," + i);
        }
        assertThat(FileUtils.combineSplitFiles(path)).hasContent("a,b,3,4,5,6,7,8,9,10,11,12");
    }

    @Test
    void templateResolverPutsAContextValueInAsWritten() {
        // Backslashes in the context value come out as forward slashes, and the $tmp inside the
        // value stays as written instead of being expanded again.
        assertThat(new SpringPropertiesTemplateResolver().resolve("cd ${dir}", Map.of("dir", "C:\\data\\$tmp")))
                .isEqualTo("cd C:/data/$tmp");
    }
}
