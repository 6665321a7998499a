/*
 * Unchecked exception for JSON metadata mapping failures; callers pass either a message alone or a
 * message together with the cause that triggered it.
 */
package com.epam.dataflowanalyzer.commons.model.json.exception;

public class JsonMetadataMapperException extends RuntimeException {

	private static final long serialVersionUID = -5041053782741179525L;

	public JsonMetadataMapperException(final String message) {
		super(message);
	}

	public JsonMetadataMapperException(final String message, final Throwable cause) {
		super(message, cause);
	}

}
