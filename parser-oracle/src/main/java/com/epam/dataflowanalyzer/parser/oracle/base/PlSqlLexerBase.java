/*
 * Base class for the generated PL/SQL lexer, giving it a self helper whose newline-at-position
 * check always returns false.
 */
package com.epam.dataflowanalyzer.parser.oracle.base;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;

public abstract class PlSqlLexerBase extends Lexer {

	public static class Self {
		public boolean IsNewlineAtPos(int pos) {
			return false;
		}
	}

	public Self self = new Self();

	public PlSqlLexerBase(final CharStream input) {
		super(input);
	}
}
