/*
 * Compresses and decompresses byte arrays in zlib format, since nowrap is false and the deflate
 * data is framed with a header and a checksum. Both methods drain the codec through a 1024-byte
 * buffer into a growing ByteArrayOutputStream until it reports finished, then call end to release
 * native memory.
 */
package com.epam.dataflowanalyzer.commons.core.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import lombok.SneakyThrows;

public class CompressionUtils {
    public static byte[] compress(byte[] input, int compressionLevel) {
        // compressionLevel uses Deflater's scale: 0 for no compression up to 9 for the best, or -1
        // for the default.
        Deflater compressor = new Deflater(compressionLevel, false);
        compressor.setInput(input);
        // finish marks the end of input; without it, finished() would never turn true and the loop
        // below would not end.
        compressor.finish();

        ByteArrayOutputStream compressed = new ByteArrayOutputStream();

        byte[] readBuffer = new byte[1024];
        while (!compressor.finished()) {
            int readCount = compressor.deflate(readBuffer);
            if (readCount > 0) {
                compressed.write(readBuffer, 0, readCount);
            }
        }
        compressor.end();

        return compressed.toByteArray();
    }

    @SneakyThrows
    public static byte[] decompress(byte[] input) {
        Inflater decompressor = new Inflater(false);
        decompressor.setInput(input);

        ByteArrayOutputStream decompressed = new ByteArrayOutputStream();

        byte[] readBuffer = new byte[1024];
        // end runs in finally, so the native zlib memory is released on a data format error too.
        try {
            while (!decompressor.finished()) {
                int readCount = decompressor.inflate(readBuffer);
                if (readCount > 0) {
                    decompressed.write(readBuffer, 0, readCount);
                } else if (!decompressor.finished() && (decompressor.needsInput() || decompressor.needsDictionary())) {
                    // Unfinished stream on empty, truncated or incomplete input: inflate would return 0 forever.
                    throw new DataFormatException("Incomplete compressed data");
                }
            }
        } finally {
            decompressor.end();
        }

        return decompressed.toByteArray();
    }

    // Prevent instantiation of the utility class
    private CompressionUtils() {
    }
}
