/*
 * Oracle SQL and PL/SQL lexer: a plain stand-in for the dialect's full lexer, written for this
 * project and paired with PlSqlParser.g4. Keywords are matched in any case; comments go to channel 2
 * (COMMENTS), where PlSqlParserProcessor counts their characters; whitespace is hidden.
 */
lexer grammar PlSqlLexer;

options {
    superClass = PlSqlLexerBase;
    caseInsensitive = true;
}

channels {
    COMMENTS
}

@header {
import com.epam.dataflowanalyzer.parser.oracle.base.PlSqlLexerBase;
}

// Keywords

ADD             : 'ADD';
AFTER           : 'AFTER';
ALL             : 'ALL';
ALTER           : 'ALTER';
AND             : 'AND';
ANY             : 'ANY';
APPLY           : 'APPLY';
ARRAY           : 'ARRAY';
AS              : 'AS';
ASC             : 'ASC';
AUTHID          : 'AUTHID';
BEFORE          : 'BEFORE';
BEGIN           : 'BEGIN';
BETWEEN         : 'BETWEEN';
BODY            : 'BODY';
BOTH            : 'BOTH';
BREADTH         : 'BREADTH';
BULK            : 'BULK';
BY              : 'BY';
BYTE            : 'BYTE';
CALL            : 'CALL';
CASCADE         : 'CASCADE';
CASE            : 'CASE';
CAST            : 'CAST';
CHAR            : 'CHAR';
CHECK           : 'CHECK';
CLOSE           : 'CLOSE';
COLLECT         : 'COLLECT';
COLUMN          : 'COLUMN';
COMMENT         : 'COMMENT';
COMMIT          : 'COMMIT';
COMPILE         : 'COMPILE';
CONNECT         : 'CONNECT';
CONNECT_BY_ROOT : 'CONNECT_BY_ROOT';
CONSTANT        : 'CONSTANT';
CONSTRAINT      : 'CONSTRAINT';
CONSTRAINTS     : 'CONSTRAINTS';
CONTINUE        : 'CONTINUE';
CREATE          : 'CREATE';
CROSS           : 'CROSS';
CUBE            : 'CUBE';
CURRENT         : 'CURRENT';
CURSOR          : 'CURSOR';
CYCLE           : 'CYCLE';
DATE            : 'DATE';
DECLARE         : 'DECLARE';
DEFAULT         : 'DEFAULT';
DELETE          : 'DELETE';
DEPTH           : 'DEPTH';
DESC            : 'DESC';
DETERMINISTIC   : 'DETERMINISTIC';
DISABLE         : 'DISABLE';
DISTINCT        : 'DISTINCT';
DROP            : 'DROP';
EACH            : 'EACH';
EDITIONABLE     : 'EDITIONABLE';
ELSE            : 'ELSE';
ELSIF           : 'ELSIF';
ENABLE          : 'ENABLE';
END             : 'END';
ESCAPE          : 'ESCAPE';
EXCEPT          : 'EXCEPT';
EXCEPTION       : 'EXCEPTION';
EXCEPTIONS      : 'EXCEPTIONS';
EXEC            : 'EXEC';
EXECUTE         : 'EXECUTE';
EXISTS          : 'EXISTS';
EXIT            : 'EXIT';
EXTERNAL        : 'EXTERNAL';
EXTRACT         : 'EXTRACT';
FALSE           : 'FALSE';
FETCH           : 'FETCH';
FIRST           : 'FIRST';
FOLLOWING       : 'FOLLOWING';
FOR             : 'FOR';
FORALL          : 'FORALL';
FORCE           : 'FORCE';
FOREIGN         : 'FOREIGN';
FROM            : 'FROM';
FULL            : 'FULL';
FUNCTION        : 'FUNCTION';
GLOBAL          : 'GLOBAL';
GOTO            : 'GOTO';
GROUP           : 'GROUP';
GROUPING        : 'GROUPING';
HAVING          : 'HAVING';
IF              : 'IF';
IMMEDIATE       : 'IMMEDIATE';
IN              : 'IN';
INDEX           : 'INDEX';
INDICES         : 'INDICES';
INNER           : 'INNER';
INSERT          : 'INSERT';
INSTEAD         : 'INSTEAD';
INTERSECT       : 'INTERSECT';
INTERVAL        : 'INTERVAL';
INTO            : 'INTO';
IS              : 'IS';
JOIN            : 'JOIN';
KEEP            : 'KEEP';
KEY             : 'KEY';
LANGUAGE        : 'LANGUAGE';
LAST            : 'LAST';
LATERAL         : 'LATERAL';
LEADING         : 'LEADING';
LEFT            : 'LEFT';
LIKE            : 'LIKE';
LIMIT           : 'LIMIT';
LOCAL           : 'LOCAL';
LOCK            : 'LOCK';
LOCKED          : 'LOCKED';
LOOP            : 'LOOP';
MATCHED         : 'MATCHED';
MERGE           : 'MERGE';
MINUS           : 'MINUS';
MODE            : 'MODE';
MODIFY          : 'MODIFY';
NATURAL         : 'NATURAL';
NEW             : 'NEW';
NEXT            : 'NEXT';
NO              : 'NO';
NOCOPY          : 'NOCOPY';
NOCYCLE         : 'NOCYCLE';
NONEDITIONABLE  : 'NONEDITIONABLE';
NOT             : 'NOT';
NOWAIT          : 'NOWAIT';
NULL            : 'NULL';
NULLS           : 'NULLS';
OF              : 'OF';
OFFSET          : 'OFFSET';
OLD             : 'OLD';
ON              : 'ON';
ONLY            : 'ONLY';
OPEN            : 'OPEN';
OPTION          : 'OPTION';
OR              : 'OR';
ORDER           : 'ORDER';
OUT             : 'OUT';
OUTER           : 'OUTER';
OVER            : 'OVER';
PACKAGE         : 'PACKAGE';
PARALLEL_ENABLE : 'PARALLEL_ENABLE';
PARTITION       : 'PARTITION';
PERCENT         : 'PERCENT';
PIPE            : 'PIPE';
PIPELINED       : 'PIPELINED';
PRAGMA          : 'PRAGMA';
PRECEDING       : 'PRECEDING';
PRESERVE        : 'PRESERVE';
PRIMARY         : 'PRIMARY';
PRIOR           : 'PRIOR';
PROCEDURE       : 'PROCEDURE';
PUBLIC          : 'PUBLIC';
PURGE           : 'PURGE';
RAISE           : 'RAISE';
RANGE           : 'RANGE';
READ            : 'READ';
RECORD          : 'RECORD';
REF             : 'REF';
REFERENCES      : 'REFERENCES';
REFERENCING     : 'REFERENCING';
RENAME          : 'RENAME';
REPLACE         : 'REPLACE';
RESULT_CACHE    : 'RESULT_CACHE';
RETURN          : 'RETURN';
RETURNING       : 'RETURNING';
REVERSE         : 'REVERSE';
RIGHT           : 'RIGHT';
ROLLBACK        : 'ROLLBACK';
ROLLUP          : 'ROLLUP';
ROW             : 'ROW';
ROWS            : 'ROWS';
SAVE            : 'SAVE';
SAVEPOINT       : 'SAVEPOINT';
SEARCH          : 'SEARCH';
SELECT          : 'SELECT';
SEQUENCE        : 'SEQUENCE';
SET             : 'SET';
SETS            : 'SETS';
SIBLINGS        : 'SIBLINGS';
SKIP_           : 'SKIP';
SOME            : 'SOME';
START           : 'START';
SUBTYPE         : 'SUBTYPE';
SYNONYM         : 'SYNONYM';
TABLE           : 'TABLE';
TABLESPACE      : 'TABLESPACE';
TEMPORARY       : 'TEMPORARY';
THEN            : 'THEN';
TIES            : 'TIES';
TIME            : 'TIME';
TIMESTAMP       : 'TIMESTAMP';
TO              : 'TO';
TRAILING        : 'TRAILING';
TRIGGER         : 'TRIGGER';
TRIM            : 'TRIM';
TRUE            : 'TRUE';
TRUNCATE        : 'TRUNCATE';
TYPE            : 'TYPE';
UNBOUNDED       : 'UNBOUNDED';
UNION           : 'UNION';
UNIQUE          : 'UNIQUE';
UPDATE          : 'UPDATE';
USING           : 'USING';
VALUES          : 'VALUES';
VARRAY          : 'VARRAY';
VARYING         : 'VARYING';
VIEW            : 'VIEW';
WAIT            : 'WAIT';
WHEN            : 'WHEN';
WHERE           : 'WHERE';
WHILE           : 'WHILE';
WITH            : 'WITH';
WITHIN          : 'WITHIN';
WORK            : 'WORK';
ZONE            : 'ZONE';

// Literals and names

NUMBER
    : ([0-9]+ ('.' [0-9]+)? | '.' [0-9]+) ('E' [+-]? [0-9]+)?
    ;

STRING
    : 'N'? '\'' (~'\'' | '\'\'')* '\''
    | 'N'? 'Q\'' QUOTED_BODY '\''
    ;

fragment QUOTED_BODY
    : '[' .*? ']'
    | '(' .*? ')'
    | '{' .*? '}'
    | '<' .*? '>'
    | '!' .*? '!'
    | '|' .*? '|'
    | '#' .*? '#'
    ;

DELIMITED_ID
    : '"' (~'"' | '""')+ '"'
    ;

BINDVAR
    : ':' ([A-Z] [A-Z0-9_$#]* | [0-9]+)
    ;

REGULAR_ID
    : [A-Z] [A-Z0-9_$#]*
    ;

// Operators and punctuation

NOT_EQUAL_OP    : '<>' | '!=' | '^=' | '~=';
ASSIGN_OP       : ':=';
ARROW           : '=>';
CONCAT          : '||';
EXPONENT        : '**';
DOUBLE_PERIOD   : '..';
LABEL_START     : '<<';
LABEL_END       : '>>';
LESS_EQUAL      : '<=';
GREATER_EQUAL   : '>=';
EQUAL           : '=';
LESS            : '<';
GREATER         : '>';
LEFT_PAREN      : '(';
RIGHT_PAREN     : ')';
COMMA           : ',';
SEMICOLON       : ';';
PERIOD          : '.';
AT_SIGN         : '@';
PERCENT_SIGN    : '%';
PLUS            : '+';
MINUS_SIGN      : '-';
ASTERISK        : '*';
SOLIDUS         : '/';

// Comments and whitespace

SINGLE_LINE_COMMENT
    : '--' ~[\r\n]* -> channel(COMMENTS)
    ;

MULTI_LINE_COMMENT
    : '/*' .*? '*/' -> channel(COMMENTS)
    ;

SPACES
    : [ \t\r\n]+ -> channel(HIDDEN)
    ;
