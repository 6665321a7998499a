/*
 * Fills a TemplateLogs pattern with String.format and the given arguments, keeps its level, and
 * logs the result through an SLF4J logger at that level.
 */
package com.epam.dataflowanalyzer.commons.logging.bootstrap.template;

import org.slf4j.Logger;

public class TemplateLogger {
    public static TemplateLog getFormattedLog(TemplateLogs log, Object... args) {
        return new TemplateLog(log.getLevel(), String.format(log.getMessage(), args));
    }

    public static void log(Logger logger, TemplateLogs log, Object... args) {
        log(logger, getFormattedLog(log, args));
    }

    public static void log(Logger logger, TemplateLog message) {
        logger.atLevel(message.level()).log(message.message());
    }
}
