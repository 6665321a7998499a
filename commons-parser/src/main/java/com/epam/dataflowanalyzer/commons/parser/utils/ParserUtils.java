/*
 * Static helpers for ANTLR parse trees and parsed text: finding a rule context's ancestors,
 * measuring and reading its source span, and stripping quotes, braces and brackets.
 */
package com.epam.dataflowanalyzer.commons.parser.utils;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.TokenSource;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.misc.Interval;
import org.apache.commons.lang3.StringUtils;

public class ParserUtils {

    /**
     * True only when no ancestor at any depth has exactly parentClass; the comparison is by
     * runtime class, so subclasses do not count.
     */
    public static boolean isNotClosestParent(ParserRuleContext ctx, Class<?> parentClass) {
        return Objects.isNull(closestParent(ctx, List.of(parentClass)));
    }

    /**
     * Checks only the direct parent; on a root context getParent is null and this throws.
     */
    public static boolean isNotChildContextOf(ParserRuleContext ctx, Class<?> parentClass) {
        return !ctx.getParent().getClass().equals(parentClass);
    }

    /**
     * Starts at the parent, so ctx itself never matches; returns null once it has passed the root.
     */
    public static ParserRuleContext closestParent(ParserRuleContext ctx, List<Class<?>> parentClasses) {
        var currParent = ctx.getParent();

        while (null != currParent) {
            if (parentClasses.contains(currParent.getClass())) {
                return currParent;
            }
            currParent = currParent.getParent();
        }

        return null;
    }

    /**
     * Reads raw characters from the first token's start to the last token's end, so whitespace and
     * comments on hidden channels stay in the result.
     */
    public static String getText(ParserRuleContext context) {
        var startIndex = context.start.getStartIndex();
        var stopIndex = context.stop.getStopIndex();

        Interval interval = new Interval(startIndex, stopIndex);
        return context.start.getInputStream().getText(interval);
    }

    public static Integer getLineCount(ParserRuleContext context) {
        return context.getStop().getLine() - context.getStart().getLine() + 1;
    }

    /**
     * Inclusive: character indices 10 through 14 give 5.
     */
    public static Integer getCharCount(ParserRuleContext context) {
        return context.getStop().getStopIndex() - context.getStart().getStartIndex() + 1;
    }

    public static String createStatementName(String name, ParserRuleContext context) {
        return name + ":" + context.getStart().getLine() + ":" + context.getStop().getLine();
    }

    /**
     * Double quotes are removed first, so text with double quotes outside single quotes is fully
     * unwrapped. Text with single quotes outside double quotes keeps its inner double quotes.
     */
    public static String trimAnyQuotes(String text) {
        return trimSingleQuotes(trimQuotes(text));
    }

    /**
     * Removes every leading and every trailing quote independently, so unbalanced or repeated
     * quotes are stripped too; null stays null.
     */
    public static String trimQuotes(String text) {
        return StringUtils.stripEnd(StringUtils.stripStart(text, "\""), "\"");
    }

    public static String trimSingleQuotes(String text) {
        return StringUtils.stripEnd(StringUtils.stripStart(text, "'"), "'");
    }

    public static String trimCurlyBraces(String text) {
        return StringUtils.stripEnd(StringUtils.stripStart(text, "{"), "}");
    }

    /**
     * Deletes quote characters anywhere in the text, not just at the ends, before unwrapping
     * brackets; null input passes through the removals and then throws in unwrapBrackets.
     */
    public static String cleanText(String text) {
        return unwrapBrackets(removeQuotes(removeBackticksQuotes(removeSingleQuotes(text))));
    }

    public static String replaceCarriagesToWhitespaces(String text) {
        return text.replaceAll("\r\n", " ");
    }

    /**
     * Both marker strings are removed wherever they occur, before the outer brackets are stripped.
     */
    public static String unwrapBrackets(String text) {
        return StringUtils.stripEnd(StringUtils.stripStart(text.replace("_X005B_", "").replace("_X005D_", ""), "["), "]");
    }

    public static String removeCarriages(String text) {
        return text.replaceAll("\r\n", "");
    }

    public static String removeSingleQuotes(String text) {
        return Optional.ofNullable(text).map(t -> t.replaceAll("'", "")).orElse(text);
    }

    public static String removeBackticksQuotes(String text) {
        return Optional.ofNullable(text).map(t -> t.replaceAll("`", "")).orElse(text);
    }

    public static String removeQuotes(String text) {
        return Optional.ofNullable(text).map(t -> t.replaceAll("\"", "")).orElse(text);
    }

    /**
     * The interval is inclusive on both ends, so a request for 0 to 5000 returns up to 5001
     * characters.
     */
    @Nullable
    public static String getInputText(CharStream charStream, int start, int stop) {
        return Optional.ofNullable(charStream)
                .map(ch -> ch.getText(Interval.of(start, stop)))
                .orElse(null);
    }

    @Nullable
    public static String getInputText(TokenStream tokenStream, int start, int stop) {
        return Optional.ofNullable(tokenStream)
                .map(TokenStream::getTokenSource)
                .map(TokenSource::getInputStream)
                .map(inputStream -> inputStream.getText(Interval.of(start, stop)))
                .orElse(null);
    }

    private ParserUtils(){}
}
