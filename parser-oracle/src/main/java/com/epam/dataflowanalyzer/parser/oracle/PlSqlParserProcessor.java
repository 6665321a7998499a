/*
 * Builds an OracleSQLParseOutput for one PL/SQL script. The input is parsed once through
 * PlSqlParseTreeProvider, then a fresh visitor walks that same tree for each metric, and its
 * result is copied into the matching field of the output. Comment size is measured separately by
 * lexing the raw text again and reading only the comment channel. Syntax errors gathered during
 * the parse are attached last. The Processor annotation registers the class under the "oracle"
 * technology.
 */
package com.epam.dataflowanalyzer.parser.oracle;

import com.epam.dataflowanalyzer.commons.parser.annotation.Processor;
import com.epam.dataflowanalyzer.commons.parser.exception.ParsingErrorListener;
import com.epam.dataflowanalyzer.commons.parser.processor.ParserProcessor;
import com.epam.dataflowanalyzer.oracle.antlr.PlSqlLexer;
import com.epam.dataflowanalyzer.parser.oracle.model.OracleSQLParseOutput;
import com.epam.dataflowanalyzer.parser.oracle.visitor.PlSqlNoAnsiParserVisitorImpl;
import com.epam.dataflowanalyzer.parser.oracle.visitor.PlSqlParserVisitorComplexStatementCount;
import com.epam.dataflowanalyzer.parser.oracle.visitor.PlSqlParserVisitorCursorDeclarationCount;
import com.epam.dataflowanalyzer.parser.oracle.visitor.PlSqlParserVisitorDeleteStatementCount;
import com.epam.dataflowanalyzer.parser.oracle.visitor.PlSqlParserVisitorExecCount;
import com.epam.dataflowanalyzer.parser.oracle.visitor.PlSqlParserVisitorExtractPackageEntities;
import com.epam.dataflowanalyzer.parser.oracle.visitor.PlSqlParserVisitorImpl;
import com.epam.dataflowanalyzer.parser.oracle.visitor.PlSqlParserVisitorInsertStatementCount;
import com.epam.dataflowanalyzer.parser.oracle.visitor.PlSqlParserVisitorJoinStatementCount;
import com.epam.dataflowanalyzer.parser.oracle.visitor.PlSqlParserVisitorMergeStatementCount;
import com.epam.dataflowanalyzer.parser.oracle.visitor.PlSqlParserVisitorSelectStatementCount;
import com.epam.dataflowanalyzer.parser.oracle.visitor.PlSqlParserVisitorUpdateStatementCount;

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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Processor(technologies = "oracle")
public class PlSqlParserProcessor implements ParserProcessor<OracleSQLParseOutput> {

    private static final Logger log = LoggerFactory.getLogger(PlSqlParserProcessor.class);

    @Override
    public OracleSQLParseOutput process(final String input) {
        OracleSQLParseOutput parseResult = new OracleSQLParseOutput();
        // Null or whitespace-only input returns an output holding only default field values,
        // without any lexing.
        if (input == null || input.trim().isEmpty())
            return parseResult;
        PlSqlParseTreeProvider.Response plSqlParseTreeProviderResponse = new PlSqlParseTreeProvider().get(input);
        ParseTree parseTree = plSqlParseTreeProviderResponse.getParseTree();
        // The provider uses its own blank test, which can differ from trim() here. For example,
        // input made only of non-ASCII whitespace such as an em space survives trim() but counts
        // as blank there, so no tree comes back.
        if (Objects.isNull(parseTree)) {
            return new OracleSQLParseOutput();
        }
        // The parse tree only sees default-channel tokens, so comment length needs this separate
        // lexing pass over the raw text.
        Integer commentedCharactersCount = getCommentsCharCount(input);

        // Each metric gets a new visitor instance over the same tree, so no per-instance totals
        // carry over between metrics or between calls.
        parseResult.setNonAnsiJoinCount(new PlSqlNoAnsiParserVisitorImpl().visit(parseTree));
        parseResult.setEntities(new PlSqlParserVisitorImpl().visit(parseTree));
        parseResult.setCommentedCharactersCount(commentedCharactersCount);
        parseResult.setCursorStatementCount(new PlSqlParserVisitorCursorDeclarationCount().visit(parseTree));
        parseResult.setSelectStatementCount(new PlSqlParserVisitorSelectStatementCount().visit(parseTree));
        parseResult.setMergeStatementCount(new PlSqlParserVisitorMergeStatementCount().visit(parseTree));
        parseResult.setUpdateStatementCount(new PlSqlParserVisitorUpdateStatementCount().visit(parseTree));
        parseResult.setInsertStatementCount(new PlSqlParserVisitorInsertStatementCount().visit(parseTree));
        parseResult.setDeleteStatementCount(new PlSqlParserVisitorDeleteStatementCount().visit(parseTree));
        parseResult.setJoinCount(new PlSqlParserVisitorJoinStatementCount().visit(parseTree));
        parseResult.setComplexStatementCount(new PlSqlParserVisitorComplexStatementCount().visit(parseTree));
        parseResult.setExecCount(new PlSqlParserVisitorExecCount().visit(parseTree));
        parseResult.setOraclePackageEntities(new PlSqlParserVisitorExtractPackageEntities().visit(parseTree));

        // These are the errors from the provider's single listener, covering the full lex and
        // parse. Errors from the comment-counting pass are not included.
        parseResult.setParsingErrors(plSqlParseTreeProviderResponse.getParsingErrorListener().getErrors());

        return parseResult;
    }

    /**
     * Returns the total length of all comment-token text. For example, two comment tokens of 5 and
     * 8 characters give 13.
     */
    private Integer getCommentsCharCount(final String sqlContent) {
        if (sqlContent == null) {
            return 0;
        }

        // This pass gets a fresh listener only to keep errors off the console. Its errors are
        // never read, since only token lengths matter here.
        ParsingErrorListener parsingErrorListener = new ParsingErrorListener();
        CharStream chars = CharStreams.fromString(sqlContent);
        Lexer lexer = new PlSqlLexer(chars);
        lexer.removeErrorListener(ConsoleErrorListener.INSTANCE);
        lexer.addErrorListener(parsingErrorListener);
        // collects the tokens of channel 2 and sums the lengths of their text
        CommonTokenStream tokensStream = new CommonTokenStream(lexer, PlSqlLexer.COMMENTS);
        List<Token> tokens = new ArrayList<>();

        // LA, LT and consume walk a stream that sees only COMMENTS-channel tokens. The loop stops
        // at EOF, and the EOF token is never added.
        while (tokensStream.LA(1) != Token.EOF) {
            tokens.add(tokensStream.LT(1));
            tokensStream.consume();
        }

        // With no comments the reduce yields an empty Optional, so orElse gives 0. The sum is an
        // int, so it wraps past Integer.MAX_VALUE characters.
        return tokens.stream().map(t -> t.getText().length()).reduce(Integer::sum).orElse(0);
    }
}
