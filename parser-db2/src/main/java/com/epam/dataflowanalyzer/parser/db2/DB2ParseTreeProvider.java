/*
 * Parses a DB2 SQL string into an ANTLR parse tree and returns it together with the listener that
 * collected lexer and parser errors. Blank input yields a Response whose two fields are both null,
 * so callers must check the tree before using it. Syntax errors do not stop parsing, and a tree is
 * still returned alongside the recorded errors.
 */
package com.epam.dataflowanalyzer.parser.db2;

import com.epam.dataflowanalyzer.commons.parser.exception.ParsingErrorListener;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLLexer;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLParser;

import lombok.Data;
import lombok.experimental.Accessors;
import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ConsoleErrorListener;
import org.antlr.v4.runtime.tree.ParseTree;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class DB2ParseTreeProvider {

  public Response get(String input) {
    // Whitespace-only input counts as blank here, not just null or empty.
    if (StringUtils.isBlank(input)) {
      return new Response();
    }
    ParsingErrorListener listener = new ParsingErrorListener();
    CharStream chars = CharStreams.fromString(input);
    DB2zSQLLexer lexer = new DB2zSQLLexer(chars);
    // Without this, errors would also print to stderr; now they reach only the listener shared by
    // lexer and parser.
    lexer.removeErrorListener(ConsoleErrorListener.INSTANCE);
    lexer.addErrorListener(listener);
    CommonTokenStream tokens = new CommonTokenStream(lexer);
    DB2zSQLParser parser = new DB2zSQLParser(tokens);
    parser.removeErrorListener(ConsoleErrorListener.INSTANCE);
    parser.addErrorListener(listener);
    // The whole input, statements separated by ';', is parsed as one sqlStatement.
    ParseTree parseTree = parser.sqlStatement();
    return new Response().setParseTree(parseTree).setParsingErrorListener(listener);
  }

  /**
   * Lombok makes the setters return this, which lets get chain both of them.
   */
  @Data
  @Accessors(chain = true)
  public static class Response {

    private ParseTree parseTree;
    private ParsingErrorListener parsingErrorListener;
  }
}
