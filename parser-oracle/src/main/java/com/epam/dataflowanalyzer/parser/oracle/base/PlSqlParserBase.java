/*
 * Base class for the generated PL/SQL parser, giving it a self helper with fixed answers: version
 * 12 is true and version 10 is false.
 */
package com.epam.dataflowanalyzer.parser.oracle.base;

import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.TokenStream;

public abstract class PlSqlParserBase extends Parser {
	public static class Self {
		public boolean isVersion10() {
			return false;
		}

		public boolean isVersion12() {
			return true;
		}
	}

	public PlSqlParserBase.Self self = new PlSqlParserBase.Self();

	public PlSqlParserBase(final TokenStream input) {
		super(input);
	}
}
