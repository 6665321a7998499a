/*
 * Line and column of a parse error; UNDEFINED uses -1 for both.
 */
package com.epam.dataflowanalyzer.commons.parser.exception;

public record Position(int line, int charPositionInLine) {
    public static Position UNDEFINED = new Position(-1, -1);
}
