/*
 * Pairs an SLF4J level with a message that is already formatted.
 */
package com.epam.dataflowanalyzer.commons.logging.bootstrap.template;

import org.slf4j.event.Level;

public record TemplateLog(Level level, String message) {
}
