/*
 * Collects ANTLR syntax errors: each one is logged with a capped excerpt of the input and
 * appended, with its line and column, as a ParsingException to a list that callers read
 * afterwards. The excerpt comes from the exception's input stream, else from the offending token's
 * character stream, else a fixed placeholder.
 */
package com.epam.dataflowanalyzer.commons.parser.exception;

import com.epam.dataflowanalyzer.commons.parser.utils.ParserUtils;
import com.google.common.collect.Lists;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

import lombok.Getter;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParsingErrorListener extends BaseErrorListener {
    private static final Logger log = LoggerFactory.getLogger(ParsingErrorListener.class);
    private static final int MAX_EXPRESSION_STRING_LENGTH = 5000;
    private static final String UNDEFINED_EXPRESSION = "undefined";

    /**
     * Grows with every syntaxError call and is never cleared here, so one listener instance
     * accumulates errors for everything it listens to; the getter hands out this same list.
     */
    @Getter
    private final List<ParsingException> errors = Lists.newArrayList();

    @Override
    public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine, String msg, RecognitionException e) {
        var input = getInputString(offendingSymbol, e);
        log.warn("{} : \nline {} and position {} in input: {}", msg, line, charPositionInLine, input);
        log.debug("Antlr parser exception stack trace:", e);
        this.errors.add(new ParsingException(new Position(line, charPositionInLine), "Expression parsing error: " + msg, e));
    }

    /**
     * A null excerpt from the exception path leaves the Optional empty, so the token path is tried
     * next. The overload is picked by static type: the RecognitionException version for the
     * exception and the Object version for the symbol.
     */
    @Nonnull
    private String getInputString(Object offendingSymbol, RecognitionException recognitionException) {
        return Optional.ofNullable(recognitionException)
                .map(this::getInputStringOf)
                .or(() -> Optional.ofNullable(offendingSymbol).map(this::getInputStringOf))
                .orElse(UNDEFINED_EXPRESSION);
    }

    /**
     * Character streams are read directly, while token streams are read through their token
     * source's character stream, so both give raw text from index 0 to 5000 inclusive.
     */
    @Nullable
    private String getInputStringOf(RecognitionException recognitionException) {
        return Optional.ofNullable(recognitionException)
                .map(RecognitionException::getInputStream)
                .filter(ch -> ch instanceof CharStream)
                .map(inputStream -> ParserUtils.getInputText((CharStream) inputStream, 0, MAX_EXPRESSION_STRING_LENGTH))
                .or(() -> Optional.ofNullable(recognitionException)
                        .map(RecognitionException::getInputStream)
                        .filter(inputStream -> inputStream instanceof TokenStream)
                        .map(inputStream -> ParserUtils.getInputText((TokenStream) inputStream, 0, MAX_EXPRESSION_STRING_LENGTH)))
                .orElse(null);
    }

    @Nullable
    private String getInputStringOf(Object offendingSymbol) {
        return Optional.ofNullable(offendingSymbol)
                .filter(symbol -> symbol instanceof Token)
                .map(symbol -> ((Token) symbol).getInputStream())
                .map(inputStream -> ParserUtils.getInputText(inputStream, 0, MAX_EXPRESSION_STRING_LENGTH))
                .orElse(null);
    }
}
