/*
 * Runs the parser for a given technology on SQL or script text and returns its output, or an empty
 * output when the content is null or too long. Processors and per-technology properties both come
 * from the shared context resolver, keyed by the technology string. ignoreBuiltInFunctions calls
 * get, then filters the resulting entities.
 */
package com.epam.dataflowanalyzer.commons.metadata.parser.service;

import com.epam.dataflowanalyzer.commons.metadata.parser.model.SQLParseOutput;
import com.epam.dataflowanalyzer.commons.metadata.parser.model.ScriptParseOutput;
import com.epam.dataflowanalyzer.commons.parser.context.ParserProcessorContextResolver;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.commons.parser.processor.ParserProcessor;
import com.epam.dataflowanalyzer.commons.parser.processor.ProcessorDynamicProperties;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class DatabaseParseOutputService {
    
    private final ParserProcessorContextResolver processorService;
    
    public SQLParseOutput ignoreBuiltInFunctions(final Integer maxLength, final String content, final String technology) {
        ProcessorDynamicProperties properties = processorService.getProperties().get(technology);
        List<String> functions = properties.getBuiltInFunctions();
        
        SQLParseOutput parseMetadataResult = get(maxLength, content, technology);
        // Entity names are upper-cased before lookup but the configured list is not, so only
        // upper-case list entries match; for example, entity "count" becomes "COUNT". Collecting
        // into a set merges entities that ParseEntity treats as equal.
        Set<ParseEntity> entities = parseMetadataResult.getEntities().stream()
                .filter(Predicate.not(entity -> functions.contains(entity.getEntityName().toUpperCase())))
                .collect(Collectors.toSet());
        
        return parseMetadataResult.setEntities(entities);
    }
    
    public ScriptParseOutput getScript(final Integer maxLength, final String content, final String technology) {
        ParserProcessor<ScriptParseOutput> parserProcessor = processorService.getProcessor(technology);
        
        // The limit is strict: with maxLength 100, content of exactly 100 characters is not
        // parsed. Empty content is still passed to the processor.
        if (Objects.nonNull(content) && content.length() < maxLength) {
            return parserProcessor.process(content);
        } else {
            // Callers receive an empty output object rather than null.
            return new ScriptParseOutput();
        }
    }
    
    public SQLParseOutput get(final Integer maxLength, final String content, final String technology) {
        ParserProcessor<SQLParseOutput> parserProcessor = processorService.getProcessor(technology);
        
        if (Objects.nonNull(content) && content.length() < maxLength) {
            return parserProcessor.process(content);
        } else {
            return new SQLParseOutput();
        }
    }
    
}
