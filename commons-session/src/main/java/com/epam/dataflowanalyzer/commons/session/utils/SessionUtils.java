/*
 * Turns success and failure counts into a whole-number success percentage.
 */
package com.epam.dataflowanalyzer.commons.session.utils;

public class SessionUtils {
    public static long calculateSuccessRate(long successCount, long failureCount) {
        long totalAttempts = successCount + failureCount;

        // Avoids dividing by zero.
        if (totalAttempts == 0) {
            return 0;
        }
        // Truncates, so 2 of 3 yields 66.
        return (long) (((double) successCount / totalAttempts) * 100);
    }
}
