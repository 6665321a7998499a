/*
 * Turns Snowflake SQL text into an ANTLR parse tree and returns it together with the error
 * listener that collected any lexing or parsing errors, so callers can check for syntax problems.
 * One ParsingErrorListener is shared by the lexer and the parser, so errors from both stages end
 * up in one place.
 */
package com.epam.dataflowanalyzer.parser.snowflake;

import com.epam.dataflowanalyzer.commons.parser.exception.ParsingErrorListener;
import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeLexer;
import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeParser;

import lombok.Data;
import lombok.experimental.Accessors;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ConsoleErrorListener;
import org.antlr.v4.runtime.tree.ParseTree;
import org.apache.commons.lang3.StringUtils;

public class SnowflakeParseTreeProvider {

    public Response get(String input) {
        // Null or blank input gets a Response whose tree and listener are both null, so callers
        // must null-check before use.
        if (StringUtils.isBlank(input)) {
            return new Response();
        }
        ParsingErrorListener listener = new ParsingErrorListener();

        CharStream chars = CharStreams.fromString(input);
        SnowflakeLexer lexer = new SnowflakeLexer(chars);
        // Dropping the default console listener keeps ANTLR from printing errors to stderr; they
        // are only recorded by the shared listener.
        lexer.removeErrorListener(ConsoleErrorListener.INSTANCE);
        lexer.addErrorListener(listener);

        CommonTokenStream tokens = new CommonTokenStream(lexer);

        SnowflakeParser parser = new SnowflakeParser(tokens);
        parser.removeErrorListener(ConsoleErrorListener.INSTANCE);
        parser.addErrorListener(listener);

        // Parsing starts at the snowflake_file rule, and ANTLR's default recovery still returns a
        // tree when errors are reported.
        ParseTree parseTree = parser.snowflake_file();
        return new Response()
                .setParseTree(parseTree)
                .setParsingErrorListener(listener);
    }

    @Data
    @Accessors(chain = true)
    public static class Response {
        private ParseTree parseTree;
        private ParsingErrorListener parsingErrorListener;
    }
}
