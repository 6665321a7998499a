/*
 * Qlik load-script parser, written for this project over QlikLexer.g4: the plainest form that
 * QlikParserProcessor needs. Statements end with ';', the last one also without it (a lineage
 * statement comes as one statement with no ';'); control statements nest the statements of
 * their body. A LOAD is read as far as its source (FROM, RESIDENT, INLINE); field lists, WHERE
 * clauses, SET values and statements of no interest are runs of plain tokens.
 */
parser grammar QlikParser;

options {
    tokenVocab = QlikLexer;
}

script
    : statement* EOF
    ;

statement
    : tabStatement
    | subStatement
    | ifStatement
    | forEachStatement
    | forStatement
    | doLoopStatement
    | switchStatement
    | callStatement
    | exitScriptStatement
    | EXIT
    | loadStatement
    | sqlStatement
    | variableStatement
    | declareStatement
    | connectStatement
    | storeStatement
    | otherStatement
    | SEMI
    ;

tabStatement
    : TAB
    ;

subStatement
    : SUB statement* END_SUB
    ;

ifStatement
    : IF statement* (ELSEIF statement*)* (ELSE statement*)? END_IF
    ;

forEachStatement
    : FOR_EACH statement* NEXT
    ;

forStatement
    : FOR statement* NEXT
    ;

doLoopStatement
    : DO statement* LOOP
    ;

switchStatement
    : SWITCH SEMI* (CASE statement*)* (DEFAULT statement*)? END_SWITCH
    ;

callStatement
    : CALL
    ;

exitScriptStatement
    : EXIT_SCRIPT
    ;

loadStatement
    : label? prefix* LOAD loadWord* (loadSource word*)? statementEnd
    ;

loadSource
    : FROM name
    | RESIDENT name
    | INLINE (BRACKET | STRING)
    ;

sqlStatement
    : label? prefix* SQL_STATEMENT statementEnd
    ;

label
    : word COLON
    ;

prefix
    : MAPPING
    | CONCATENATE parens?
    | JOIN parens?
    | ID (parens | NUMBER)?
    ;

parens
    : LPAREN (~(LPAREN | RPAREN | SEMI) | parens)* RPAREN
    ;

variableStatement
    : (SET | LET) word* statementEnd
    ;

declareStatement
    : label? DECLARE word* statementEnd
    ;

connectStatement
    : (LIB | ID)? CONNECT TO name word* statementEnd
    ;

storeStatement
    : STORE storeWord* INTO name word* statementEnd
    ;

otherStatement
    : (ID | OTHER | DOLLAR_EXPANSION) (~(COLON | SEMI | TAB) word*)? statementEnd
    ;

statementEnd
    : SEMI
    | EOF
    ;

name
    : ID
    | BRACKET
    | STRING
    | DOLLAR_EXPANSION
    ;

// Plain tokens: anything up to the semicolon that is not a tab or a control statement head

word
    : ~(SEMI | TAB | SUB | END_SUB | IF | ELSEIF | ELSE | END_IF | FOR_EACH | FOR | NEXT | DO | LOOP | SWITCH
        | CASE | DEFAULT | END_SWITCH | CALL | EXIT_SCRIPT | EXIT)
    ;

loadWord
    : ~(SEMI | TAB | SUB | END_SUB | IF | ELSEIF | ELSE | END_IF | FOR_EACH | FOR | NEXT | DO | LOOP | SWITCH
        | CASE | DEFAULT | END_SWITCH | CALL | EXIT_SCRIPT | EXIT | FROM | RESIDENT | INLINE)
    ;

storeWord
    : ~(SEMI | TAB | SUB | END_SUB | IF | ELSEIF | ELSE | END_IF | FOR_EACH | FOR | NEXT | DO | LOOP | SWITCH
        | CASE | DEFAULT | END_SWITCH | CALL | EXIT_SCRIPT | EXIT | INTO)
    ;
