/*
 * Holds the processor.resolver settings; defaultProcessor is final and is filled through the
 * constructor Lombok generates.
 */
package com.epam.dataflowanalyzer.commons.parser.processor;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.validation.annotation.Validated;

@Validated
@ConfigurationProperties("processor.resolver")
@RequiredArgsConstructor
public class ProcessorResolverProperties {

    @Getter
    private final String defaultProcessor;

}
