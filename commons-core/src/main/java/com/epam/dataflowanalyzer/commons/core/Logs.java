/*
 * Holds the keys for log-file settings, the fixed extension and timestamp format, and a helper
 * that builds a log file name.
 */
package com.epam.dataflowanalyzer.commons.core;

import java.time.format.DateTimeFormatter;

public final class Logs {

    public static final String LOG_FILE_FOLDER = "LOG_FILE_FOLDER";
    public static final String LOG_FILE_NAME = "LOG_FILE_NAME";
    public static final String LOG_FILE_EXTENSION = "LOG_FILE_EXTENSION";
    public static final String LOG_FILE_DATETIME = "LOG_FILE_DATETIME";

    public static final String LOG_FILE_EXTENSION_VALUE = "log";

    /**
     * The time fields are separated by hyphens rather than colons.
     */
    public static final DateTimeFormatter LOG_FILE_DATETIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH-mm-ss");

    /**
     * Joins with a dot, so "app" becomes "app.log"; String.join writes a null fileName as "null",
     * giving "null.log".
     */
    public static String getLogFileName(final String fileName) {
        return String.join(".", fileName, LOG_FILE_EXTENSION_VALUE);
    }

}
