/*
 * Qlik load-script lexer, written for this project and paired with QlikParser.g4: the plainest form
 * that QlikParserProcessor needs, not the language's full grammar. Keywords are matched in any case.
 * A control statement head (FOR ..., IF ... THEN, SUB ..., CALL ...) ends with its line, so it is one
 * token; it and the other statement keywords are keywords only where a statement starts, elsewhere
 * they are plain names. An SQL statement is one token up to its semicolon, passed whole to an SQL
 * processor. Comments and whitespace are hidden.
 */
lexer grammar QlikLexer;

options {
    caseInsensitive = true;
}

@members {
/**
 * True at the start of the script and after a semicolon, a tab or a control statement head.
 */
private boolean statementStart = true;

@Override
public Token nextToken() {
    Token token = super.nextToken();
    if (token.getChannel() == Token.DEFAULT_CHANNEL) {
        statementStart = token.getType() == SEMI || token.getType() == TAB
                || (token.getType() >= SUB && token.getType() <= EXIT);
    }
    return token;
}
}

// Tabs and comments; '///$tab Name' starts a tab, other '//' lines are comments

TAB             : '///$TAB' ~[\r\n]* ;
LINE_COMMENT    : '//' ~[\r\n]* -> channel(HIDDEN) ;
BLOCK_COMMENT   : '/*' .*? '*/' -> channel(HIDDEN) ;
REM_COMMENT     : {statementStart}? 'REM' [ \t\r\n] ~';'* ';' -> channel(HIDDEN) ;

// Control statement heads, from SUB to EXIT in this order (nextToken relies on it)

SUB             : {statementStart}? 'SUB' [ \t] ~[\r\n;]* ;
END_SUB         : {statementStart}? 'END' [ \t]* 'SUB' ;
IF              : {statementStart}? 'IF' [ \t(] ~[\r\n;]*? [ \t)] 'THEN' ;
ELSEIF          : {statementStart}? 'ELSEIF' [ \t(] ~[\r\n;]*? [ \t)] 'THEN' ;
ELSE            : {statementStart}? 'ELSE' ;
END_IF          : {statementStart}? 'END' [ \t]* 'IF' ;
FOR_EACH        : {statementStart}? 'FOR' [ \t]+ 'EACH' [ \t] ~[\r\n;]* ;
FOR             : {statementStart}? 'FOR' [ \t] ~[\r\n;]* ;
NEXT            : {statementStart}? 'NEXT' ([ \t] ~[\r\n;]*)? ;
DO              : {statementStart}? 'DO' ([ \t] ~[\r\n;]*)? ;
LOOP            : {statementStart}? 'LOOP' ([ \t] ~[\r\n;]*)? ;
SWITCH          : {statementStart}? 'SWITCH' [ \t] ~[\r\n;]* ;
CASE            : {statementStart}? 'CASE' [ \t] ~[\r\n;]* ;
DEFAULT         : {statementStart}? 'DEFAULT' ;
END_SWITCH      : {statementStart}? 'END' [ \t]* 'SWITCH' ;
CALL            : {statementStart}? 'CALL' [ \t] ~[\r\n;]* ;
EXIT_SCRIPT     : {statementStart}? 'EXIT' [ \t]+ 'SCRIPT' ([ \t] ~[\r\n;]*)? ;
EXIT            : {statementStart}? 'EXIT' [ \t]+ ('FOR' | 'DO' | 'SUB') ([ \t] ~[\r\n;]*)? ;

// SQL statement: SQL ... or a bare SELECT ..., up to the semicolon outside quotes

SQL_STATEMENT   : ('SQL' | 'SELECT') [ \t\r\n] ('\'' ~'\''* '\'' | '"' ~'"'* '"' | ~[;'"])* ;

// Statement keywords

SET             : {statementStart}? 'SET' ;
LET             : {statementStart}? 'LET' ;
STORE           : {statementStart}? 'STORE' ;
LIB             : {statementStart}? 'LIB' ;
LOAD            : 'LOAD' ;
FROM            : 'FROM' ;
RESIDENT        : 'RESIDENT' ;
INLINE          : 'INLINE' ;
MAPPING         : 'MAPPING' ;
CONCATENATE     : 'CONCATENATE' ;
JOIN            : 'JOIN' ;
DECLARE         : 'DECLARE' ;
CONNECT         : 'CONNECT' ('32' | '64')? ;
TO              : 'TO' ;
INTO            : 'INTO' ;

// Names, literals and the rest

DOLLAR_EXPANSION: '$(' (~[()] | '(' ~[()]* ')')* ')' ;
BRACKET         : '[' ~']'* ']' ;
STRING          : ('\'' ~'\''* '\'')+ | '"' ~'"'* '"' ;
NUMBER          : [0-9]+ ('.' [0-9]+)? ;
ID              : [A-Z_@#%] [A-Z0-9_.@#%$]* ;
SEMI            : ';' ;
COLON           : ':' ;
LPAREN          : '(' ;
RPAREN          : ')' ;
WS              : [ \t\r\n]+ -> channel(HIDDEN) ;
OTHER           : . ;
