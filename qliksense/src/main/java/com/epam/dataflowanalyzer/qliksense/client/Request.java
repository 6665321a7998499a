/*
 * Holds one JSON request. The client serializes it and uses the id to match the reply. The factory
 * overloads default handle to -1 and params to an empty list, and draw a random id.
 */
package com.epam.dataflowanalyzer.qliksense.client;

import java.security.SecureRandom;
import java.util.List;

public record Request(String method, Integer handle, Object params, Integer id) {

    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    public static Request of(String method) {
        return Request.of(method, -1);
    }

    public static Request of(String method, Integer handle) {
        return Request.of(method, handle, List.of());
    }

    public static Request of(String method, Object params) {
        return Request.of(method, -1, params);
    }

    public static Request of(String method, Integer handle, Object params) {
        // Math.abs leaves Integer.MIN_VALUE unchanged, so ids fall in 0..2147483647 except that
        // one draw in 2^32 gives -2147483648.
        return new Request(method, handle, params, Math.abs(Request.SECURE_RANDOM.nextInt()));
    }
}
