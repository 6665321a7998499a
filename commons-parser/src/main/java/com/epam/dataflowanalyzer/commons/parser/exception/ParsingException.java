package com.epam.dataflowanalyzer.commons.parser.exception;

import lombok.Getter;

/**
 * A parse error with the position where it was found.
 */
@Getter
public class ParsingException extends RuntimeException {

    private final Position position;

    public ParsingException(final Position position, final String message, final Throwable cause) {
        super(message, cause);
        this.position = position;
    }
}
