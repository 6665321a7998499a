/*
 * Binds the top-level skipExistent and debug flags for the inventory program, each false when
 * unset; skipExistent makes the scanner skip applications whose ids are already stored.
 */
package com.epam.dataflowanalyzer.qliksense;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.bind.DefaultValue;
import org.springframework.validation.annotation.Validated;

@Validated
@ConfigurationProperties
public class QlikSenseInventoryProperties {

    private final Boolean skipExistent;
    private final Boolean debug;

    public QlikSenseInventoryProperties(@DefaultValue("false") Boolean skipExistent,
                                        @DefaultValue("false") Boolean debug) {
        this.skipExistent = skipExistent;
        this.debug = debug;
    }

    public Boolean skipExistent() {
        return skipExistent;
    }

    public Boolean debug() {
        return debug;
    }

}
