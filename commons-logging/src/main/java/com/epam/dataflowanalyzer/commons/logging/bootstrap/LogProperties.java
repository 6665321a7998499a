/*
 * Holds the folder, name and extension of a log file, filled from Spring configuration through the
 * constructor, and joins them into one path.
 */
package com.epam.dataflowanalyzer.commons.logging.bootstrap;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties
public class LogProperties {

    private final String logFileFolder;
    private final String logFileName;
    private final String logFileExtension;

    /**
     * Joins the parts with "/" and "."; for example, folder logs, name app and extension log give
     * logs/app.log, and a null part appears as the text null.
     */
    public String getFullPath() {
        return logFileFolder + "/" + logFileName + "." + logFileExtension;
    }

    public String getLogFileFolder() {
        return logFileFolder;
    }

    public String getLogFileName() {
        return logFileName;
    }

    public String getLogFileExtension() {
        return logFileExtension;
    }

    public LogProperties(final String logFileFolder, final String logFileName, final String logFileExtension) {
        this.logFileFolder = logFileFolder;
        this.logFileName = logFileName;
        this.logFileExtension = logFileExtension;
    }
}
