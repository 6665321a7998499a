/*
 * Binds the parser.* settings for the parser program; its list of entity type names falls back to
 * application and lineage when parser.types is absent.
 */
package com.epam.dataflowanalyzer.qliksense;

import com.epam.dataflowanalyzer.commons.parser.properties.ParserProperties;

import java.util.List;
import java.util.Optional;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.validation.annotation.Validated;

@Validated
@ConfigurationProperties(prefix = "parser")
public class QlikParserProperties implements ParserProperties {

    private final List<String> types;

    public QlikParserProperties(List<String> types) {
        // A null list, meaning the setting is unset, is replaced by the fixed default list.
        this.types = Optional.ofNullable(types).orElse(List.of("application", "lineage"));
    }

    public List<String> getTypes() {
        return types;
    }

}
