/*
 * Parses a Qlik load script with the ANTLR lexer and parser, records their syntax errors in one
 * listener, then walks the parse tree with a visitor that fills a QlikParseOutput. The visitor is
 * also given the connection service and processor resolver.
 */
package com.epam.dataflowanalyzer.parser.qlik;

import com.epam.dataflowanalyzer.commons.parser.context.ParserProcessorContextResolver;
import com.epam.dataflowanalyzer.commons.parser.exception.ParsingErrorListener;
import com.epam.dataflowanalyzer.commons.parser.processor.ParserProcessor;
import com.epam.dataflowanalyzer.parser.qlik.service.QlikConnectionService;
import com.epam.dataflowanalyzer.parser.qlik.visitor.QlikParserVisitorImpl;
import com.epam.dataflowanalyzer.qlik.antlr.QlikLexer;
import com.epam.dataflowanalyzer.qlik.antlr.QlikParser;

import lombok.RequiredArgsConstructor;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ConsoleErrorListener;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Parses a Qlik load script; its SQL statements go to the SQL processors found by the drivers of
 * the script's connections.
 */
@Service
@RequiredArgsConstructor
public class QlikParserProcessor implements ParserProcessor<QlikParseOutput> {

    private final QlikConnectionService connectionService;
    private final ParserProcessorContextResolver processorResolver;

    @Override
    public QlikParseOutput process(String script) {
        // Null, empty or whitespace-only scripts give an empty output.
        if (StringUtils.isBlank(script)) {
            return new QlikParseOutput();
        }
        // One listener serves both the lexer and the parser, so their errors end up in the same
        // list.
        ParsingErrorListener listener = new ParsingErrorListener();
        QlikLexer lexer = new QlikLexer(CharStreams.fromString(script));
        // Without this the default listener would also print each syntax error to standard error.
        lexer.removeErrorListener(ConsoleErrorListener.INSTANCE);
        lexer.addErrorListener(listener);
        QlikParser parser = new QlikParser(new CommonTokenStream(lexer));
        parser.removeErrorListener(ConsoleErrorListener.INSTANCE);
        parser.addErrorListener(listener);

        // script() drives the lexer and the parser over the whole input, so all errors are
        // collected before the next line attaches them.
        QlikParser.ScriptContext tree = parser.script();
        QlikParseOutput output = new QlikParseOutput().setParsingErrors(listener.getErrors());
        // The visitor writes its counts and sets straight into output; its return value is not
        // used.
        new QlikParserVisitorImpl(output, connectionService, processorResolver).visit(tree);
        return output;
    }
}
