/*
 * Turns MDX text into an ANTLR parse tree from the mdx_file rule, returning it alongside the
 * listener that gathered lexer and parser errors.
 */
package com.epam.dataflowanalyzer.parser.mssql;

import com.epam.dataflowanalyzer.commons.parser.exception.ParsingErrorListener;
import com.epam.dataflowanalyzer.mssql.antlr.mdxLexer;
import com.epam.dataflowanalyzer.mssql.antlr.mdxParser;

import lombok.Data;
import lombok.experimental.Accessors;
import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ConsoleErrorListener;
import org.antlr.v4.runtime.tree.ParseTree;
import org.apache.commons.lang3.StringUtils;

public class MdxParseTreeProvider {

    @Data
    @Accessors(chain = true)
    public static class Response {

        private ParseTree parseTree;
        private ParsingErrorListener parsingErrorListener;
    }

    public Response get(String input) {
        // Blank input, such as null or only spaces, skips parsing and yields a Response whose tree
        // and listener are both null.
        if (StringUtils.isBlank(input)) {
            return new Response();
        }
        ParsingErrorListener parsingErrorListener = new ParsingErrorListener();
        CharStream charStream = CharStreams.fromString(input);
        mdxLexer lexer = new mdxLexer(charStream);

        // Removing the console listener stops ANTLR printing errors to stderr; one listener
        // instance serves both lexer and parser, so all errors end up in one place.
        lexer.removeErrorListener(ConsoleErrorListener.INSTANCE);
        lexer.addErrorListener(parsingErrorListener);

        CommonTokenStream commonTokenStream = new CommonTokenStream(lexer);
        mdxParser parser = new mdxParser(commonTokenStream);

        parser.removeErrorListener(ConsoleErrorListener.INSTANCE);
        parser.addErrorListener(parsingErrorListener);

        // The token stream pulls tokens from the lexer as the parser asks for them, so this single
        // call performs the whole lexing and parsing pass.
        ParseTree parseTree = parser.mdx_file();
        return new Response()
                .setParseTree(parseTree)
                .setParsingErrorListener(parsingErrorListener);
    }
}
