/*
 * Parses an application's Qlik load script and records the outcome on the entity. parse saves the
 * entity twice: once marked PROCESSING before the script is processed, and once marked PROCESSED
 * with the parse results and error counts. skip only marks the entity SKIPPED and saves it.
 */
package com.epam.dataflowanalyzer.qliksense.parser;

import com.epam.dataflowanalyzer.commons.logging.annotation.Logging;
import com.epam.dataflowanalyzer.commons.parser.annotation.Parser;
import com.epam.dataflowanalyzer.commons.parser.model.attributes.ProcessingStatus;
import com.epam.dataflowanalyzer.commons.parser.parser.EntityParser;
import com.epam.dataflowanalyzer.parser.qlik.QlikParseOutput;
import com.epam.dataflowanalyzer.parser.qlik.QlikParserProcessor;
import com.epam.dataflowanalyzer.parser.qlik.attributes.QlikProcessingAttributes;
import com.epam.dataflowanalyzer.qliksense.entity.ApplicationInfo;
import com.epam.dataflowanalyzer.qliksense.entity.attributes.LoadScriptAttributes;
import com.epam.dataflowanalyzer.qliksense.service.RepositoryService;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Parser(ApplicationInfo.class)
@RequiredArgsConstructor
public class ApplicationParser implements EntityParser<ApplicationInfo> {

    private static final Logger log = LoggerFactory.getLogger(ApplicationParser.class);

    private final RepositoryService repository;
    private final QlikParserProcessor parserProcessor;

    @Override
    @Logging(message = "Parsing application")
    public void parse(ApplicationInfo application) {
        QlikProcessingAttributes processingAttributes = application.getProcessingAttributes();
        // Saved before parsing, so if process throws, the second save never runs and the stored
        // row stays PROCESSING.
        processingAttributes.setParsingStatus(ProcessingStatus.PROCESSING);
        repository.save(application);
        QlikParseOutput output = parserProcessor.process(application.getLoadScript());
        application.setLoadScriptAttributes(LoadScriptAttributes.fromParseResult(output));
        // Only the numbers of errors are stored, not the errors themselves. For example, two SQL
        // errors and none from the script give 2 and 0.
        processingAttributes.setSqlParsingErrors(output.getSqlParsingErrors().size());
        processingAttributes.setParsingErrorCount(output.getParsingErrors().size());
        // Set only after the results and counts are in place, so one save writes them all
        // together.
        processingAttributes.setParsingStatus(ProcessingStatus.PROCESSED);
        repository.save(application);
    }

    @Override
    public void skip(ApplicationInfo application) {
        application.getProcessingAttributes().setParsingStatus(ProcessingStatus.SKIPPED);
        repository.save(application);
    }

}
