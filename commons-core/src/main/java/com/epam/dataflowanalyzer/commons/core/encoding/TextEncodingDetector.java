/*
 * Guesses the charset of a file or stream with UniversalDetector and falls back to UTF-8 when
 * nothing is detected. The Path overload opens and closes its own stream and delegates to the
 * stream overload, which leaves closing to its caller.
 */
package com.epam.dataflowanalyzer.commons.core.encoding;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import lombok.SneakyThrows;

import org.mozilla.universalchardet.UniversalDetector;
import org.springframework.stereotype.Service;

@Service
public class TextEncodingDetector {

    private static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    @SneakyThrows
    public Charset detectEncodingCharset(Path path) {
        try (var inputStream = Files.newInputStream(path)) {
            return detectEncodingCharset(inputStream);
        }
    }

    @SneakyThrows
    public Charset detectEncodingCharset(InputStream inputStream) {
        byte[] buf = new byte[4096];
        var detector = new UniversalDetector(null);

        int nRead;
        // Feeding stops at the end of input or once the detector is sure, so a large input need
        // not be read fully.
        while ((nRead = inputStream.read(buf)) > 0 && !detector.isDone()) {
            detector.handleData(buf, 0, nRead);
        }

        // dataEnd lets the detector settle on a guess when input ended before it was sure.
        detector.dataEnd();
        var encoding = detector.getDetectedCharset();
        detector.reset();

        if (encoding != null) {
            return Charset.forName(encoding);
        } else {
            return DEFAULT_CHARSET;
        }
    }

}
