/*
 * Template contract: a level and a String.format pattern that TemplateLogger fills in.
 */
package com.epam.dataflowanalyzer.commons.logging.bootstrap.template;

import org.slf4j.event.Level;

public interface TemplateLogs {
    Level getLevel();

    String getMessage();
}
