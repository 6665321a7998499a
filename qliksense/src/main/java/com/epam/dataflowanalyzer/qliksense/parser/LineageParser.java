/*
 * Parses the script statement of a lineage entry and stores what it yields. parse first saves the
 * entity as PROCESSING, then runs the shared Qlik parser processor. It then saves again as
 * PROCESSED, with lineage attributes and the sizes of the SQL and general error lists. skip just
 * marks the entry SKIPPED and saves it.
 */
package com.epam.dataflowanalyzer.qliksense.parser;

import com.epam.dataflowanalyzer.commons.logging.annotation.Logging;
import com.epam.dataflowanalyzer.commons.parser.annotation.Parser;
import com.epam.dataflowanalyzer.commons.parser.model.attributes.ProcessingStatus;
import com.epam.dataflowanalyzer.commons.parser.parser.EntityParser;
import com.epam.dataflowanalyzer.parser.qlik.QlikParseOutput;
import com.epam.dataflowanalyzer.parser.qlik.QlikParserProcessor;
import com.epam.dataflowanalyzer.parser.qlik.attributes.QlikProcessingAttributes;
import com.epam.dataflowanalyzer.qliksense.entity.LineageInfo;
import com.epam.dataflowanalyzer.qliksense.entity.attributes.LineageInfoAttributes;
import com.epam.dataflowanalyzer.qliksense.service.RepositoryService;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Parser(LineageInfo.class)
@RequiredArgsConstructor
public class LineageParser implements EntityParser<LineageInfo> {

    private static final Logger log = LoggerFactory.getLogger(LineageParser.class);

    private final RepositoryService repository;
    private final QlikParserProcessor parserProcessor;

    @Override
    @Logging(message = "Parsing lineage")
    public void parse(LineageInfo lineage) {
        QlikProcessingAttributes processingAttributes = lineage.getProcessingAttributes();
        // Persisted up front, so an exception from process leaves the entry recorded as
        // PROCESSING.
        processingAttributes.setParsingStatus(ProcessingStatus.PROCESSING);
        repository.save(lineage);
        QlikParseOutput output = parserProcessor.process(lineage.getScriptStatement());
        // Attributes are built from the same output whose error lists are counted below.
        lineage.setLineageInfoAttributes(LineageInfoAttributes.fromParseResult(output));
        // Stores only list sizes. An output with three parsing errors stores 3 and nothing more.
        processingAttributes.setSqlParsingErrors(output.getSqlParsingErrors().size());
        processingAttributes.setParsingErrorCount(output.getParsingErrors().size());
        processingAttributes.setParsingStatus(ProcessingStatus.PROCESSED);
        repository.save(lineage);
    }

    @Override
    public void skip(LineageInfo lineage) {
        lineage.getProcessingAttributes().setParsingStatus(ProcessingStatus.SKIPPED);
        repository.save(lineage);
    }

}
