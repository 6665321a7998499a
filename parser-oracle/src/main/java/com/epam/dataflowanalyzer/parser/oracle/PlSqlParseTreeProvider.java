/*
 * Turns PL/SQL text into an ANTLR parse tree and hands back the tree together with the error
 * listener that both the lexer and the parser reported to. Results come back in a Response with
 * chained setters.
 */
package com.epam.dataflowanalyzer.parser.oracle;

import com.epam.dataflowanalyzer.commons.parser.exception.ParsingErrorListener;
import com.epam.dataflowanalyzer.oracle.antlr.PlSqlLexer;
import com.epam.dataflowanalyzer.oracle.antlr.PlSqlParser;

import lombok.Data;
import lombok.experimental.Accessors;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ConsoleErrorListener;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.tree.ParseTree;
import org.apache.commons.lang3.StringUtils;

public class PlSqlParseTreeProvider {

    @Data
    @Accessors(chain = true)
    public static class Response {
        private ParseTree parseTree;
        private ParsingErrorListener parsingErrorListener;
    }

    public Response get(final String input) {
        if (StringUtils.isBlank(input)) {
            // Null or blank input returns a Response whose tree and listener are both null, so
            // callers must check the tree before reading the listener.
            return new Response();
        }
        ParsingErrorListener parsingErrorListener = new ParsingErrorListener();
        CharStream chars = CharStreams.fromString(input);
        Lexer lexer = new PlSqlLexer(chars);
        // Removing the console listener keeps syntax errors off stderr. The same listener instance
        // goes to the parser below, so lexer and parser errors land in one list.
        lexer.removeErrorListener(ConsoleErrorListener.INSTANCE);
        lexer.addErrorListener(parsingErrorListener);
        CommonTokenStream tokens = new CommonTokenStream(lexer);
        PlSqlParser parser = new PlSqlParser(tokens);
        parser.removeErrorListener(ConsoleErrorListener.INSTANCE);
        parser.addErrorListener(parsingErrorListener);
        // sql_script is the grammar's start rule, and the whole script is parsed here in one call.
        ParseTree parseTree = parser.sql_script();

        return new Response()
                .setParseTree(parseTree)
                .setParsingErrorListener(parsingErrorListener);
    }
}
