/*
 * Truncates a string to the longest prefix whose UTF-8 bytes fit within limit, never splitting a
 * character; null is returned as is.
 */
package com.epam.dataflowanalyzer.commons.core.utils;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class UTF8StringTruncate {

    public static String truncate(String str, final int limit) {
        if (Objects.isNull(str)) {
            return str;
        }
        CharsetEncoder enc = StandardCharsets.UTF_8.newEncoder();
        ByteBuffer bb = ByteBuffer.allocate(limit);
        CharBuffer cb = CharBuffer.wrap(str);

        // With "aé" and limit 2, "a" takes one byte and "é" needs two, so encoding overflows and
        // "a" is returned.
        CoderResult r = enc.encode(cb, bb, true);
        if (r.isOverflow()) {
            // flip keeps only the characters that fit into the byte limit
            str = cb.flip().toString();
        }
        return str;
    }
}
