/*
 * Shared keys for system properties and environment variables, date/time formats, and helpers that
 * build the log file path from the LOG_FILE_FOLDER and LOG_FILE_NAME system properties, which
 * CoreInitializer sets at startup unless already present.
 */
package com.epam.dataflowanalyzer.commons.core;

import java.time.format.DateTimeFormatter;

public final class Environment {
    public static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("HH-mm-ss");
    public static final String LAYER = "LAYER";
    public static final String TECHNOLOGY = "TECHNOLOGY";
    public static final String SESSION_ID = "SESSION_ID";
    public static final String STARTUP_DATETIME = "STARTUP_DATETIME";
    /**
     * Contains path to the folder where log(s) of the current application is saved.
     */
    public static final String LOG_FOLDER = "LOG_FILE_FOLDER";
    /**
     * Contains log name.
     */
    public static final String LOG_NAME = "LOG_FILE_NAME";
    /**
     * Contains log extension.
     */
    public static final String LOG_EXTENSION = "LOG_FILE_EXTENSION";
    /**
     * Default log extension.
     */
    public static final String LOG_EXTENSION_VALUE = "log";

    /**
     * Appends the fixed "log" extension after a dot, so "my-app" becomes "my-app.log".
     */
    public static String getLogFileName(String fileName) {
        return String.join(".", fileName, Environment.LOG_EXTENSION_VALUE);
    }

    /**
     * Reads both properties at call time, so calling it before they are set puts "null" in the
     * path; folder "log" and name "my-app" give "log/my-app.log".
     */
    public static String getLogFullPath() {
        return System.getProperty(Environment.LOG_FOLDER) + '/' +
               getLogFileName(System.getProperty(Environment.LOG_NAME));
    }
}
