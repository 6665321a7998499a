/*
 * Unchecked exception for field-mapping failures, created from a message alone or from a message
 * plus its cause.
 */
package com.epam.dataflowanalyzer.commons.model.json.exception;

public class FieldMapperException extends RuntimeException {

	private static final long serialVersionUID = -5041053782741179525L;

	public FieldMapperException(final String message) {
		super(message);
	}

	public FieldMapperException(final String message, final Throwable cause) {
		super(message, cause);
	}

}
