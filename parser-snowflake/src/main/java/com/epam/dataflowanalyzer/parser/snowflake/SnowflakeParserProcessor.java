/*
 * Turns a Snowflake SQL script into one SQLParseOutput. The script is parsed once by
 * SnowflakeParseTreeProvider, then one visitor gathers the entity set and ten more visitors each
 * count one construct (IF, SELECT, MERGE, UPDATE, INSERT, DELETE, CASE, JOIN, complex and execute
 * statements) over that same tree. Separately, the raw text is lexed again to total the characters
 * held in comment tokens. The provider's error listener supplies the parsing errors. Null or empty
 * input, or a parse with no tree, gives a new SQLParseOutput with none of these setters called.
 */
package com.epam.dataflowanalyzer.parser.snowflake;

import com.epam.dataflowanalyzer.commons.metadata.parser.model.SQLParseOutput;
import com.epam.dataflowanalyzer.commons.parser.annotation.Processor;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.commons.parser.exception.ParsingErrorListener;
import com.epam.dataflowanalyzer.commons.parser.processor.ParserProcessor;
import com.epam.dataflowanalyzer.parser.snowflake.visitor.SnowflakeParserVisitorCaseExpressionCount;
import com.epam.dataflowanalyzer.parser.snowflake.visitor.SnowflakeParserVisitorComplexStatementCount;
import com.epam.dataflowanalyzer.parser.snowflake.visitor.SnowflakeParserVisitorDeleteStatementCount;
import com.epam.dataflowanalyzer.parser.snowflake.visitor.SnowflakeParserVisitorExecuteStatementCount;
import com.epam.dataflowanalyzer.parser.snowflake.visitor.SnowflakeParserVisitorIfStatementCount;
import com.epam.dataflowanalyzer.parser.snowflake.visitor.SnowflakeParserVisitorInsertStatementCount;
import com.epam.dataflowanalyzer.parser.snowflake.visitor.SnowflakeParserVisitorJoinStatementCount;
import com.epam.dataflowanalyzer.parser.snowflake.visitor.SnowflakeParserVisitorMergeStatementCount;
import com.epam.dataflowanalyzer.parser.snowflake.visitor.SnowflakeParserVisitorParseItemList;
import com.epam.dataflowanalyzer.parser.snowflake.visitor.SnowflakeParserVisitorSelectStatementCount;
import com.epam.dataflowanalyzer.parser.snowflake.visitor.SnowflakeParserVisitorUpdateStatementCount;
import com.epam.dataflowanalyzer.snowflake.antlr.SnowflakeLexer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ConsoleErrorListener;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.tree.ParseTree;

/**
 * Holds no fields, so each call builds its own provider, visitors and lexer, and calls share no
 * state.
 */
@Slf4j
@Processor(technologies = "snowflake")
public class SnowflakeParserProcessor implements ParserProcessor<SQLParseOutput> {

    /**
     * Builds the result with a chain of setters, each called on the value the previous one
     * returned. The tree and the error listener both come from one provider response, so the
     * entity, count and error values all describe the same parse.
     */
    @Override
    public SQLParseOutput process(String input) {
        // Whitespace-only input gets past this check; the provider then returns a null tree, which
        // is caught below.
        if (input == null || input.isEmpty()) {
            // Returning here means neither the provider nor the comment lexer runs.
            return new SQLParseOutput();
        }
        // A new provider is created on each call, and its response carries both the tree and the
        // listener that gathered errors during parsing.
        SnowflakeParseTreeProvider.Response response = new SnowflakeParseTreeProvider().get(input);
        ParseTree tree = response.getParseTree();
        // A null tree means the listener is null too, so returning here avoids a
        // NullPointerException at getErrors.
        if (Objects.isNull(tree)) {
            return new SQLParseOutput();
        }
        // Each visitor is a fresh instance that walks the same tree on its own, so the counts
        // don't affect each other.
        Set<ParseEntity> entities = new SnowflakeParserVisitorParseItemList().visit(tree);

        // This lexes the raw input a second time, because the parser's token stream does not
        // expose channel-2 tokens.
        Integer commentedCharactersCount = getCommentsCharCount(input);

        Integer ifStatementCount = new SnowflakeParserVisitorIfStatementCount().visit(tree);
        Integer selectStatementCount = new SnowflakeParserVisitorSelectStatementCount().visit(tree);
        Integer mergeStatementCount = new SnowflakeParserVisitorMergeStatementCount().visit(tree);
        Integer updateStatementCount = new SnowflakeParserVisitorUpdateStatementCount().visit(tree);
        Integer insertStatementCount = new SnowflakeParserVisitorInsertStatementCount().visit(tree);
        Integer deleteStatementCount = new SnowflakeParserVisitorDeleteStatementCount().visit(tree);

        Integer caseExpressionCount = new SnowflakeParserVisitorCaseExpressionCount().visit(tree);
        Integer joinCount = new SnowflakeParserVisitorJoinStatementCount().visit(tree);
        Integer complexSqlCount = new SnowflakeParserVisitorComplexStatementCount().visit(tree);
        Integer execCount = new SnowflakeParserVisitorExecuteStatementCount().visit(tree);

        // Errors come only from the parse listener; the separate listener made in
        // getCommentsCharCount is not consulted here.
        return new SQLParseOutput()
                .setEntities(entities)
                .setIfStatementCount(ifStatementCount)
                .setSelectStatementCount(selectStatementCount)
                .setMergeStatementCount(mergeStatementCount)
                .setUpdateStatementCount(updateStatementCount)
                .setInsertStatementCount(insertStatementCount)
                .setDeleteStatementCount(deleteStatementCount)
                .setCaseExpressionCount(caseExpressionCount)
                .setJoinCount(joinCount)
                .setComplexStatementCount(complexSqlCount)
                .setExecCount(execCount)
                .setCommentedCharactersCount(commentedCharactersCount)
                .setParsingErrors(response.getParsingErrorListener().getErrors());
    }

    /**
     * Adds up the text lengths of every token the Snowflake lexer puts on its COMMENTS channel.
     * For example, two comment tokens whose texts are 5 and 12 characters long give 17. Only the
     * lexer runs, so the result does not depend on whether the script parses.
     */
    private Integer getCommentsCharCount(String sqlContent) {
        // Gives 0 when there is no text to scan.
        if (sqlContent == null) {
            return 0;
        }

        // Replacing the default console listener keeps lexing problems from being printed to
        // standard error during this second pass.
        ParsingErrorListener listener = new ParsingErrorListener();
        CharStream chars = CharStreams.fromString(sqlContent);
        Lexer lexer = new SnowflakeLexer(chars);
        lexer.removeErrorListener(ConsoleErrorListener.INSTANCE);
        lexer.addErrorListener(listener);

        // only tokens sent to the lexer's COMMENTS channel are counted
        final CommonTokenStream tokensStream = new CommonTokenStream(lexer, SnowflakeLexer.COMMENTS);

        // Collects the comment tokens first and sums them afterwards.
        final List<Token> tokens = new ArrayList<>();
        // The loop ends before EOF, so EOF's text is never counted; LT and LA skip tokens on other
        // channels.
        while (tokensStream.LA(1) != Token.EOF) {
            // LT(1) is read before consume() so the current token is stored before the stream
            // advances; swapping them would skip the first comment.
            tokens.add(tokensStream.LT(1));
            tokensStream.consume();
        }
        // With no channel-2 tokens, orElse yields 0.
        return tokens.stream().map(t -> t.getText().length()).reduce(Integer::sum).orElse(0);
    }
}
