/*
 * Turns a DB2 SQL string into a SQLParseOutput of referenced entities and per-construct counts.
 * The input is parsed once through DB2ParseTreeProvider, which is created directly rather than
 * injected. Each visitor is then a fresh instance run over that same tree, so the visits are
 * independent and their order does not matter. The raw input is lexed a second time, apart from
 * the tree, to count comment characters. The parse errors reported are those of the first lexing
 * and parsing pass only.
 */
package com.epam.dataflowanalyzer.parser.db2;

import com.epam.dataflowanalyzer.commons.metadata.parser.model.SQLParseOutput;
import com.epam.dataflowanalyzer.commons.parser.annotation.Processor;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.commons.parser.exception.ParsingErrorListener;
import com.epam.dataflowanalyzer.commons.parser.processor.ParserProcessor;
import com.epam.dataflowanalyzer.db2.antlr.DB2zSQLLexer;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorCaseStatementCount;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorComplexStatementCount;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorCursorStatementCount;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorDeleteStatementCount;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorExecCount;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorForStatementCount;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorIfStatementCount;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorInsertStatementCount;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorJoinStatementCount;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorLoopStatementCount;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorMergeStatementCount;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorNonAnsiJoinCount;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorParseEntities;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorRepeatStatementCount;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorSelectStatementCount;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorUpdateStatementCount;
import com.epam.dataflowanalyzer.parser.db2.visitor.DB2ParserVisitorWhileStatementCount;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ConsoleErrorListener;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.tree.ParseTree;

@Processor(technologies = "db2")
public class DB2ParserProcessor implements ParserProcessor<SQLParseOutput> {

  @Override
  public SQLParseOutput process(String input) {
    // Whitespace-only input gets past this check, but the provider then returns a null tree, which
    // the next check catches.
    if (Objects.isNull(input) || input.isEmpty()) {
      return new SQLParseOutput();
    }

    DB2ParseTreeProvider.Response response = new DB2ParseTreeProvider().get(input);
    ParseTree tree = response.getParseTree();
    // A null tree only comes from blank input; parse errors alone still produce a tree.
    if (Objects.isNull(tree)) {
      return new SQLParseOutput();
    }

    // Every visitor walks the whole tree from the root, so the tree is traversed once per count.
    Set<ParseEntity> entities = new DB2ParserVisitorParseEntities().visit(tree);
    Integer ifStatementCount = new DB2ParserVisitorIfStatementCount().visit(tree);
    Integer forStatementCount = new DB2ParserVisitorForStatementCount().visit(tree);
    Integer nonAnsiJoinCount = new DB2ParserVisitorNonAnsiJoinCount().visit(tree);
    Integer whileStatementCount = new DB2ParserVisitorWhileStatementCount().visit(tree);
    Integer repeatStatementCount = new DB2ParserVisitorRepeatStatementCount().visit(tree);
    Integer loopStatementCount = new DB2ParserVisitorLoopStatementCount().visit(tree);
    Integer caseStatementCount = new DB2ParserVisitorCaseStatementCount().visit(tree);
    Integer cursorStatementCount = new DB2ParserVisitorCursorStatementCount().visit(tree);
    Integer selectStatementCount = new DB2ParserVisitorSelectStatementCount().visit(tree);
    Integer mergeStatementCount = new DB2ParserVisitorMergeStatementCount().visit(tree);
    Integer updateStatementCount = new DB2ParserVisitorUpdateStatementCount().visit(tree);
    Integer insertStatementCount = new DB2ParserVisitorInsertStatementCount().visit(tree);
    Integer deleteStatementCount = new DB2ParserVisitorDeleteStatementCount().visit(tree);
    Integer joinStatementCount = new DB2ParserVisitorJoinStatementCount().visit(tree);
    Integer complexStatementCount = new DB2ParserVisitorComplexStatementCount().visit(tree);

    Integer execCount = new DB2ParserVisitorExecCount().visit(tree);

    // Works on the raw string, so comments are counted even where the parser could not build a
    // matching tree.
    Integer commentedCharactersCount = getCommentsCharCount(input);

    // The error list comes from the first pass; errors found while lexing again for comments are
    // not included.
    return new SQLParseOutput()
        .setEntities(entities)
        .setIfStatementCount(ifStatementCount)
        .setNonAnsiJoinCount(nonAnsiJoinCount)
        .setForStatementCount(forStatementCount)
        .setWhileStatementCount(whileStatementCount)
        .setRepeatStatementCount(repeatStatementCount)
        .setLoopStatementCount(loopStatementCount)
        .setCaseStatementCount(caseStatementCount)
        .setCursorStatementCount(cursorStatementCount)
        .setSelectStatementCount(selectStatementCount)
        .setMergeStatementCount(mergeStatementCount)
        .setUpdateStatementCount(updateStatementCount)
        .setInsertStatementCount(insertStatementCount)
        .setDeleteStatementCount(deleteStatementCount)
        .setJoinCount(joinStatementCount)
        .setComplexStatementCount(complexStatementCount)
        .setExecCount(execCount)
        .setCommentedCharactersCount(commentedCharactersCount)
        .setParsingErrors(response.getParsingErrorListener().getErrors());
  }

  /**
   * Lexes the text again and adds up the text lengths of the tokens on the comments channel, so
   * two comment tokens of 5 and 12 characters give 17.
   */
  private Integer getCommentsCharCount(String sqlContent) {
    // From process this never sees null, because null input has already returned.
    if (sqlContent == null) {
      return 0;
    }

    // This listener only keeps the lexer quiet on stderr; its errors are dropped.
    ParsingErrorListener listener = new ParsingErrorListener();
    CharStream chars = CharStreams.fromString(sqlContent);
    Lexer lexer = new DB2zSQLLexer(chars);
    lexer.removeErrorListener(ConsoleErrorListener.INSTANCE);
    lexer.addErrorListener(listener);
    // channel 2 carries the comment tokens
    CommonTokenStream tokensStream = new CommonTokenStream(lexer, DB2zSQLLexer.COMMENTS);

    List<Token> tokens = new ArrayList<>();

    // LA(1) and LT(1) look at the next comment token; consume moves past it until end of input.
    while (tokensStream.LA(1) != Token.EOF) {
      tokens.add(tokensStream.LT(1));
      tokensStream.consume();
    }

    // With no comment tokens the stream is empty and orElse gives 0.
    return tokens.stream()
        .map(t -> t.getText().length())
        .reduce(Integer::sum)
        .orElse(0);
  }
}
