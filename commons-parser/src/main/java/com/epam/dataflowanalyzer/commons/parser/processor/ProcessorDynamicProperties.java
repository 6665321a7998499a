package com.epam.dataflowanalyzer.commons.parser.processor;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.springframework.validation.annotation.Validated;

@Validated
public class ProcessorDynamicProperties {
    /**
     * Starts as an empty mutable list, so a YAML list binds into it and the value is non-null unless a setter
     * supplies null.
     */
    @Getter @Setter
    private List<String> builtInFunctions = new ArrayList<>();
}
