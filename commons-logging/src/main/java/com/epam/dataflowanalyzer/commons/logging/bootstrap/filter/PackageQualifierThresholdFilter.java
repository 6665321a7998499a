/*
 * Logback filter that gives a NEUTRAL reply to events more severe than a threshold; for the others
 * it replies onMatch or onMismatch depending on whether the logger name starts with a qualifier.
 */
package com.epam.dataflowanalyzer.commons.logging.bootstrap.filter;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.filter.AbstractMatcherFilter;
import ch.qos.logback.core.spi.FilterReply;

public class PackageQualifierThresholdFilter extends AbstractMatcherFilter<ILoggingEvent> {

    private Level threshold;
    private String qualifier;

    // Events above the threshold stay neutral; the rest are matched by logger name prefix.
    @Override
    public FilterReply decide(ILoggingEvent event) {
        if (!isStarted()) return FilterReply.NEUTRAL;
        // Logback levels rise with severity, so with threshold INFO a WARN event stays NEUTRAL
        // while INFO or DEBUG goes on to the name check; a threshold left unset fails here.
        if (event.getLevel().toInt() > threshold.toInt()) return FilterReply.NEUTRAL;
        return event.getLoggerName().startsWith(qualifier) ? onMatch : onMismatch;
    }

    public void setThreshold(final Level threshold) {
        this.threshold = threshold;
    }

    public void setQualifier(final String qualifier) {
        this.qualifier = qualifier;
    }
}
