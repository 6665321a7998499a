/*
 * Produces SQLParseOutput metrics for T-SQL programs. The program is parsed once by
 * MssqlParseTreeProvider, and then a series of visitors walk that same tree to collect entities
 * and per-construct counts. The comment figure instead comes from a separate lexer pass over the
 * raw text. The alias visitor has to run before the entity visitor, which receives its result.
 * Errors collected during the parse are copied into the output, and null, empty or blank input
 * yields an empty output.
 */
package com.epam.dataflowanalyzer.parser.mssql;

import com.epam.dataflowanalyzer.commons.metadata.parser.model.SQLParseOutput;
import com.epam.dataflowanalyzer.commons.parser.annotation.Processor;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.commons.parser.exception.ParsingErrorListener;
import com.epam.dataflowanalyzer.commons.parser.processor.ParserProcessor;
import com.epam.dataflowanalyzer.mssql.antlr.TSqlLexer;
import com.epam.dataflowanalyzer.parser.mssql.visitor.MssqlParserVisitorAliases;
import com.epam.dataflowanalyzer.parser.mssql.visitor.MssqlParserVisitorCaseExpressionCount;
import com.epam.dataflowanalyzer.parser.mssql.visitor.MssqlParserVisitorComplexStatementCount;
import com.epam.dataflowanalyzer.parser.mssql.visitor.MssqlParserVisitorCursorDeclarationCount;
import com.epam.dataflowanalyzer.parser.mssql.visitor.MssqlParserVisitorDeleteStatementCount;
import com.epam.dataflowanalyzer.parser.mssql.visitor.MssqlParserVisitorExecuteCount;
import com.epam.dataflowanalyzer.parser.mssql.visitor.MssqlParserVisitorIfStatementCount;
import com.epam.dataflowanalyzer.parser.mssql.visitor.MssqlParserVisitorImpl;
import com.epam.dataflowanalyzer.parser.mssql.visitor.MssqlParserVisitorInsertStatementCount;
import com.epam.dataflowanalyzer.parser.mssql.visitor.MssqlParserVisitorJoinStatementCount;
import com.epam.dataflowanalyzer.parser.mssql.visitor.MssqlParserVisitorMergeStatementCount;
import com.epam.dataflowanalyzer.parser.mssql.visitor.MssqlParserVisitorNonAnsiJoinCount;
import com.epam.dataflowanalyzer.parser.mssql.visitor.MssqlParserVisitorSelectStatementCount;
import com.epam.dataflowanalyzer.parser.mssql.visitor.MssqlParserVisitorUpdateStatementCount;
import com.epam.dataflowanalyzer.parser.mssql.visitor.MssqlParserVisitorWhileStatementCount;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ConsoleErrorListener;
import org.antlr.v4.runtime.IntStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.tree.ParseTree;

/**
 * Registered for the technologies "mssql" and "SQL Server" through the project's Processor
 * annotation.
 */
@Processor(technologies = {"mssql", "SQL Server"})
public class MssqlParserProcessor implements ParserProcessor<SQLParseOutput> {

    @Override
    public SQLParseOutput process(String program) {
        // Null or empty input returns an empty output without parsing; whitespace-only input
        // passes this check but is caught by the null-tree check below.
        if (Objects.isNull(program) || program.isEmpty()) {
            return new SQLParseOutput();
        }
        MssqlParseTreeProvider.Response parseTreeResponse = new MssqlParseTreeProvider().get(program);
        ParseTree tree = parseTreeResponse.getParseTree();
        // The provider returns a Response with no tree for blank input, e.g. "   ", so that case
        // also ends here instead of reaching the visitors.
        if (Objects.isNull(tree)) {
            return new SQLParseOutput();
        }
        // Alias names are gathered first because MssqlParserVisitorImpl takes them as a
        // constructor argument when extracting entities.
        final Set<String> aliases = new MssqlParserVisitorAliases().visit(tree);

        final Set<ParseEntity> entities = new MssqlParserVisitorImpl(aliases).visit(tree);
        // Each counting visitor is freshly built with no arguments and walks the whole tree on its
        // own, producing one Integer.
        final Integer ifStatementCount = new MssqlParserVisitorIfStatementCount().visit(tree);
        final Integer whileStatementCount = new MssqlParserVisitorWhileStatementCount().visit(tree);
        final Integer cursorStatementCount = new MssqlParserVisitorCursorDeclarationCount().visit(tree);
        final Integer selectStatementCount = new MssqlParserVisitorSelectStatementCount().visit(tree);
        final Integer mergeStatementCount = new MssqlParserVisitorMergeStatementCount().visit(tree);
        final Integer updateStatementCount = new MssqlParserVisitorUpdateStatementCount().visit(tree);
        final Integer insertStatementCount = new MssqlParserVisitorInsertStatementCount().visit(tree);
        final Integer deleteStatementCount = new MssqlParserVisitorDeleteStatementCount().visit(tree);
        final Integer nonAnsiJoinCount = new MssqlParserVisitorNonAnsiJoinCount().visit(tree);
        final Integer caseExpressionCount = new MssqlParserVisitorCaseExpressionCount().visit(tree);
        final Integer joinCount = new MssqlParserVisitorJoinStatementCount().visit(tree);
        final Integer complexSqlCount = new MssqlParserVisitorComplexStatementCount().visit(tree);
        // Unlike the other metrics, this one re-lexes the original string rather than reading the
        // parse tree.
        final Integer commentedCharactersCount =getCommentsCharCount(program);
        final Integer execCount = new MssqlParserVisitorExecuteCount().visit(tree);

        // Chained setters fill the output; the parsing errors come from the listener attached
        // during the parse, so lexer and parser errors from that one pass appear together.
        return new SQLParseOutput()
                .setEntities(entities)
                .setIfStatementCount(ifStatementCount)
                .setWhileStatementCount(whileStatementCount)
                .setCursorStatementCount(cursorStatementCount)
                .setSelectStatementCount(selectStatementCount)
                .setMergeStatementCount(mergeStatementCount)
                .setUpdateStatementCount(updateStatementCount)
                .setInsertStatementCount(insertStatementCount)
                .setDeleteStatementCount(deleteStatementCount)
                .setNonAnsiJoinCount(nonAnsiJoinCount)
                .setJoinCount(joinCount)
                .setComplexStatementCount(complexSqlCount)
                .setCommentedCharactersCount(commentedCharactersCount)
                .setExecCount(execCount)
                .setCaseExpressionCount(caseExpressionCount)
                .setParsingErrors(parseTreeResponse.getParsingErrorListener().getErrors());
    }

    /**
     * Counts the number of comment characters in the SQL program
     *
     * @param sqlContent the program to be parsed
     */
    private Integer getCommentsCharCount(String sqlContent) {
        if (sqlContent == null) {
            return 0;
        }
        // Lexer errors from this second pass go to a listener of their own and are not added to
        // the output.
        ParsingErrorListener parsingErrorListener = new ParsingErrorListener();
        CharStream charStream = CharStreams.fromString(sqlContent);
        Lexer lexer = new TSqlLexer(charStream);

        lexer.removeErrorListener(ConsoleErrorListener.INSTANCE);
        lexer.addErrorListener(parsingErrorListener);

        // A CommonTokenStream built with Lexer.HIDDEN exposes only tokens on the hidden channel,
        // so the loop below sees whatever the grammar routes there and skips all default-channel
        // tokens.
        TokenStream tokensStream = new CommonTokenStream(lexer, Lexer.HIDDEN);
        List<Token> tokens = new ArrayList<>();
        // LA(1) is the type of the next token on that channel; the EOF token ends the loop before
        // being added, so its text never counts.
        while (tokensStream.LA(1) != IntStream.EOF) {
            tokens.add(tokensStream.LT(1));
            tokensStream.consume();
        }

        // Sums the text lengths of the collected tokens, e.g. hidden tokens of 4 and 7 characters
        // give 11; with no hidden tokens reduce yields an empty Optional and orElse returns 0.
        return tokens.stream()
                .map(t -> t.getText().length())
                .reduce(Integer::sum)
                .orElse(0);
    }
}
