/*
 * Parses T-SQL text into an ANTLR tree from the tsql_file rule and hands back that tree plus a
 * listener holding the syntax errors the lexer and parser reported; MssqlParserProcessor consumes
 * both.
 */
package com.epam.dataflowanalyzer.parser.mssql;

import com.epam.dataflowanalyzer.commons.parser.exception.ParsingErrorListener;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlLexer;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlParser;

import lombok.Data;
import lombok.experimental.Accessors;
import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ConsoleErrorListener;
import org.antlr.v4.runtime.tree.ParseTree;
import org.apache.commons.lang3.StringUtils;

public class MssqlParseTreeProvider {

    /**
     * Result pair filled through Lombok's chained setters; for blank input neither field is set,
     * so callers must treat both as possibly null.
     */
    @Data
    @Accessors(chain = true)
    public static class Response {

        private ParseTree parseTree;
        private ParsingErrorListener parsingErrorListener;
    }

    public Response get(String input) {
        if (StringUtils.isBlank(input)) {
            return new Response();
        }
        ParsingErrorListener parsingErrorListener = new ParsingErrorListener();
        CharStream charStream = CharStreams.fromString(input);
        TSqlLexer lexer = new TSqlLexer(charStream);

        lexer.removeErrorListener(ConsoleErrorListener.INSTANCE);
        lexer.addErrorListener(parsingErrorListener);

        CommonTokenStream commonTokenStream = new CommonTokenStream(lexer);
        TSqlParser parser = new TSqlParser(commonTokenStream);

        parser.removeErrorListener(ConsoleErrorListener.INSTANCE);
        parser.addErrorListener(parsingErrorListener);

        // ANTLR's default error strategy recovers from syntax errors, so a tree is still returned
        // and failures show up only in the listener.
        TSqlParser.Tsql_fileContext parseTree = parser.tsql_file();
        return new Response()
                .setParseTree(parseTree)
                .setParsingErrorListener(parsingErrorListener);
    }
}
