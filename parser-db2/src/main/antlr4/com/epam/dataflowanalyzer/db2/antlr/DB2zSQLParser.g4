/*
 * DB2 for z/OS SQL and SQL PL parser grammar of this project.
 *
 * A plain stand-in for the dialect's full grammar, written for this project: it holds the rules that
 * DB2ParseTreeProvider and the visitors of parser/db2 name or count. Those rules parse real DB2 for
 * z/OS statements (queries with WITH, joins, comma joins, set operators, OLAP specifications and
 * CASE; INSERT, UPDATE, DELETE, MERGE; CREATE TABLE, VIEW, FUNCTION, PROCEDURE and TRIGGER; ALTER
 * TABLE; DROP; CALL, EXECUTE and PREPARE; CONNECT; cursors; SQL PL compound statements with IF,
 * FOR, WHILE, REPEAT, LOOP and CASE). Every other rule takes the plainest form of what its name
 * says; routine options are read as a run of tokens.
 *
 * Entry: sqlStatement, statements separated by ';' (an optional ';' may end the last).
 */
parser grammar DB2zSQLParser;

options { tokenVocab = DB2zSQLLexer; }

sqlStatement
    : sqlProcedureStatement (SEMI sqlProcedureStatement)* SEMI? EOF
    ;

statement
    : selectStatement
    | insertStatement
    | updateStatement
    | deleteStatement
    | mergeStatement
    | createTableStatement
    | createViewStatement
    | createFunctionStatement
    | createProcedureStatement
    | createTriggerStatement
    | alterTableStatement
    | alterRoutineStatement
    | dropStatement
    | callStatement
    | executeStatement
    | prepareStatement
    | connectStatement
    | declareCursorStatement
    | openStatement
    | fetchStatement
    | closeStatement
    | commitStatement
    | rollbackStatement
    | setStatement
    ;

// ---------------------------------------------------------------- queries

selectStatement
    : (WITH commonTableExpression (COMMA commonTableExpression)*)? fullSelect
      (forUpdateClause | readOnlyClause)? optimizeClause? isolationClause? (QUERYNO INTEGER_LITERAL)?
    ;

commonTableExpression
    : identifier columnList? AS LPAREN fullSelect RPAREN
    ;

fullSelect
    : (subSelect | LPAREN fullSelect RPAREN)
      ((UNION | EXCEPT | INTERSECT) (DISTINCT | ALL)? (subSelect | LPAREN fullSelect RPAREN))*
      orderByClause? offsetClause? fetchClause? limitClause?
    ;

subSelect
    : selectClause intoClause? fromClause whereClause? groupByClause? havingClause?
    ;

selectClause
    : SELECT (ALL | DISTINCT)? (STAR | selectItem (COMMA selectItem)*)
    ;

selectItem
    : qualifiedName DOT STAR
    | expression (AS? identifier)?
    ;

intoClause
    : INTO target (COMMA target)*
    ;

target
    : hostVariable
    | qualifiedName
    ;

fromClause
    : FROM tableReferences
    ;

tableReferences
    : nonAnsiJoin
    | tableReference
    ;

nonAnsiJoin
    : tableReference (COMMA tableReference)+
    ;

tableReference
    : tablePrimary
      ((INNER | (LEFT | RIGHT | FULL) OUTER?)? JOIN tablePrimary ON searchCondition | CROSS JOIN tablePrimary)*
    ;

tablePrimary
    : tableName correlationClause?
    | LATERAL? TABLE? LPAREN fullSelect RPAREN correlationClause?
    | TABLE LPAREN functionInvocation RPAREN correlationClause?
    | (FINAL | OLD | NEW) TABLE LPAREN (insertStatement | updateStatement | deleteStatement | mergeStatement) RPAREN
      correlationClause?
    | LPAREN valuesClause RPAREN correlationClause?
    | LPAREN tableReference RPAREN
    ;

correlationClause
    : AS? identifier columnList?
    ;

whereClause
    : WHERE searchCondition
    ;

groupByClause
    : GROUP BY expression (COMMA expression)*
    ;

havingClause
    : HAVING searchCondition
    ;

orderByClause
    : ORDER BY sortKey (COMMA sortKey)*
    ;

sortKey
    : expression (ASC | DESC)? (NULLS (FIRST | LAST))?
    ;

offsetClause
    : OFFSET expression (ROW | ROWS)
    ;

fetchClause
    : FETCH (FIRST | NEXT) expression? (ROW | ROWS) ONLY
    ;

limitClause
    : LIMIT expression ((OFFSET | COMMA) expression)?
    ;

forUpdateClause
    : FOR UPDATE (OF columnName (COMMA columnName)*)?
    ;

readOnlyClause
    : FOR (READ | FETCH) ONLY
    ;

optimizeClause
    : OPTIMIZE FOR INTEGER_LITERAL (ROW | ROWS)
    ;

isolationClause
    : WITH identifier
    ;

valuesClause
    : VALUES valuesRow (COMMA valuesRow)*
    ;

valuesRow
    : LPAREN valueItem (COMMA valueItem)* RPAREN
    | valueItem
    ;

valueItem
    : expression
    | DEFAULT
    ;

// ---------------------------------------------------------------- data change

insertStatement
    : INSERT INTO tableName columnList? (valuesClause | selectStatement) isolationClause? (QUERYNO INTEGER_LITERAL)?
    ;

updateStatement
    : UPDATE tableName correlationClause? SET assignment (COMMA assignment)*
      (WHERE (CURRENT OF identifier | searchCondition))? isolationClause? (QUERYNO INTEGER_LITERAL)?
    ;

deleteStatement
    : DELETE FROM? tableName correlationClause?
      (WHERE (CURRENT OF identifier | searchCondition))? isolationClause? (QUERYNO INTEGER_LITERAL)?
    ;

assignment
    : qualifiedName EQ valueItem
    | columnList EQ (LPAREN fullSelect RPAREN | LPAREN valueItem (COMMA valueItem)* RPAREN)
    ;

mergeStatement
    : MERGE INTO tableName correlationClause? USING tableReference ON searchCondition mergeWhenClause+
      (ELSE IGNORE)? (NOT ATOMIC CONTINUE ON SQLEXCEPTION)? (QUERYNO INTEGER_LITERAL)?
    ;

mergeWhenClause
    : WHEN NOT? MATCHED (AND searchCondition)? THEN
      (UPDATE SET assignment (COMMA assignment)* | DELETE | INSERT columnList? valuesClause | signalStatement)
    ;

// ---------------------------------------------------------------- expressions

searchCondition
    : NOT searchCondition
    | searchCondition AND searchCondition
    | searchCondition OR searchCondition
    | LPAREN searchCondition RPAREN
    | predicate
    ;

predicate
    : expression comparisonOperator ((SOME | ANY | ALL) LPAREN fullSelect RPAREN | expression)
    | expression NOT? BETWEEN expression AND expression
    | expression NOT? IN (LPAREN fullSelect RPAREN | LPAREN expression (COMMA expression)* RPAREN | expression)
    | expression NOT? LIKE expression (ESCAPE expression)?
    | expression IS NOT? NULL
    | expression IS NOT? DISTINCT FROM expression
    | EXISTS LPAREN fullSelect RPAREN
    ;

comparisonOperator
    : EQ | NE | LT | GT | LE | GE
    ;

expression
    : (PLUS | MINUS) expression
    | expression (STAR | SLASH) expression
    | expression (PLUS | MINUS) expression
    | expression (DOUBLE_BAR | CONCAT) expression
    | expression durationUnit
    | primaryExpression
    ;

primaryExpression
    : LPAREN fullSelect RPAREN
    | LPAREN expression (COMMA expression)* RPAREN
    | caseExpression
    | castSpecification
    | orderedOlapSpecification
    | numberingSpecification
    | aggregationSpecification
    | functionInvocation
    | (NEXT | PREVIOUS) VALUE FOR qualifiedName
    | specialRegister
    | constant
    | hostVariable
    | QUESTION
    | qualifiedName
    ;

caseExpression
    : CASE (WHEN searchCondition THEN expression)+ (ELSE expression)? END
    | CASE expression (WHEN expression THEN expression)+ (ELSE expression)? END
    ;

castSpecification
    : CAST LPAREN expression AS dataType RPAREN
    ;

functionInvocation
    : functionName LPAREN (ALL | DISTINCT)? (STAR | expression (COMMA expression)* | durationUnit FROM expression)? RPAREN
    ;

functionName
    : qualifiedName
    | LEFT | RIGHT | CHAR | CHARACTER | DOUBLE | INSERT | VALUE
    | YEAR | MONTH | DAY | HOUR | MINUTE | SECOND | MICROSECOND
    ;

orderedOlapSpecification
    : (RANK | DENSE_RANK | PERCENT_RANK | CUME_DIST | NTILE | LAG | LEAD) LPAREN (expression (COMMA expression)*)? RPAREN
      OVER LPAREN windowPartitionClause? orderByClause RPAREN
    ;

numberingSpecification
    : ROW_NUMBER LPAREN RPAREN OVER LPAREN windowPartitionClause? orderByClause? RPAREN
    ;

aggregationSpecification
    : functionInvocation OVER LPAREN windowPartitionClause? (orderByClause windowFrameClause?)? RPAREN
    ;

windowPartitionClause
    : PARTITION BY expression (COMMA expression)*
    ;

windowFrameClause
    : (ROWS | RANGE) (BETWEEN frameBound AND frameBound | frameBound)
    ;

frameBound
    : UNBOUNDED (PRECEDING | FOLLOWING)
    | CURRENT ROW
    | expression (PRECEDING | FOLLOWING)
    ;

durationUnit
    : YEAR | YEARS | MONTH | MONTHS | DAY | DAYS | HOUR | HOURS | MINUTE | MINUTES | SECOND | SECONDS
    | MICROSECOND | MICROSECONDS
    ;

specialRegister
    : CURRENT identifier
    | USER
    | SESSION_USER
    ;

constant
    : INTEGER_LITERAL
    | DECIMAL_LITERAL
    | FLOAT_LITERAL
    | STRING_LITERAL
    | NULL
    ;

hostVariable
    : COLON identifier (DOT identifier)*
    ;

// ---------------------------------------------------------------- names and types

tableName
    : identifier (DOT identifier (DOT identifier)?)?
    ;

qualifiedName
    : identifier (DOT identifier)*
    ;

columnName
    : identifier
    ;

columnList
    : LPAREN columnName (COMMA columnName)* RPAREN
    ;

dataType
    : ((CHAR | CHARACTER) VARYING? | DOUBLE PRECISION? | qualifiedName)
      (LPAREN INTEGER_LITERAL identifier? (COMMA INTEGER_LITERAL)? RPAREN)?
      (FOR identifier DATA | CCSID identifier | WITH TIME ZONE)*
    ;

identifier
    : REGULAR_ID
    | DELIMITED_ID
    | nonReservedWord
    ;

nonReservedWord
    : ACTION | ALIAS | ALWAYS | ASC | ATOMIC | AUDIT | CALLER | CAPTURE | CASCADE | CLIENT | CONSTANT
    | CUME_DIST | DATA | DB2SQL | DENSE_RANK | DESC | DIAGNOSTICS | EACH | FOLLOWING | FOUND | IDENTITY
    | IGNORE | INSTEAD | KEY | LAG | LAST | LEAD | LOCATOR | MATCHED | MODE | NEW | NTILE | ONLY | OPTION
    | PERCENT_RANK | POSITIONING | PRECEDING | PRECISION | PREVIOUS | RANGE | RANK | READ | REFERENCING
    | REPLACE | RESET | ROW_NUMBER | SCROLL | SQLEXCEPTION | SQLSTATE | SQLWARNING | TIME | TYPE | UNBOUNDED
    | VARYING | VOLATILE | WORK | ZONE
    ;

// ---------------------------------------------------------------- data definition

createTableStatement
    : CREATE TABLE tableName
      (LPAREN tableElement (COMMA tableElement)* RPAREN | LIKE tableName | AS LPAREN fullSelect RPAREN WITH NO DATA)
      tableOption*
    ;

tableElement
    : columnDefinition
    | tableConstraint
    ;

columnDefinition
    : columnName dataType columnOption*
    ;

columnOption
    : NOT NULL
    | WITH? DEFAULT expression?
    | (CONSTRAINT identifier)? (PRIMARY KEY | UNIQUE | referencesClause | CHECK LPAREN searchCondition RPAREN)
    | GENERATED (ALWAYS | BY DEFAULT) (AS IDENTITY (LPAREN routineOptions RPAREN)?)?
    ;

tableConstraint
    : (CONSTRAINT identifier)?
      (PRIMARY KEY columnList | UNIQUE columnList | FOREIGN KEY columnList referencesClause | CHECK LPAREN searchCondition RPAREN)
    ;

referencesClause
    : REFERENCES tableName columnList? (ON (DELETE | UPDATE) (CASCADE | SET NULL | RESTRICT | NO ACTION))*
    ;

tableOption
    : IN DATABASE? qualifiedName
    | CCSID identifier
    | AUDIT identifier
    | DATA CAPTURE identifier
    | NOT? VOLATILE
    ;

createViewStatement
    : CREATE VIEW qualifiedName columnList? AS selectStatement (WITH (CASCADED | LOCAL)? CHECK OPTION)?
    ;

createFunctionStatement
    : CREATE (OR REPLACE)? FUNCTION qualifiedName parameterList
      RETURNS (TABLE LPAREN columnDefinition (COMMA columnDefinition)* RPAREN | dataType) routineOptions routineBody?
    ;

createProcedureStatement
    : CREATE (OR REPLACE)? PROCEDURE qualifiedName parameterList? routineOptions routineBody?
    ;

alterRoutineStatement
    : ALTER (FUNCTION | PROCEDURE) qualifiedName routineOptions routineBody?
    ;

parameterList
    : LPAREN (parameterDeclaration (COMMA parameterDeclaration)*)? RPAREN
    ;

parameterDeclaration
    : (IN | OUT | INOUT)? identifier? dataType (AS LOCATOR)? (DEFAULT expression)?
    ;

// Options (LANGUAGE SQL, DETERMINISTIC, READS SQL DATA, WLM ENVIRONMENT ...) are read as a run of
// tokens up to the body.
routineOptions
    : (~(BEGIN | RETURN | SEMI | COLON | LPAREN | RPAREN | SELECT | INSERT | UPDATE | DELETE | MERGE | CALL | IF | WHILE
        | REPEAT | LOOP | CASE | SET | DECLARE) | LPAREN routineOptions RPAREN)*
    ;

routineBody
    : sqlProcedureStatement
    ;

createTriggerStatement
    : CREATE (OR REPLACE)? TRIGGER triggerDefinition
    ;

triggerDefinition
    : qualifiedName (NO CASCADE BEFORE | BEFORE | AFTER | INSTEAD OF)
      (INSERT | DELETE | UPDATE (OF columnName (COMMA columnName)*)?) ON tableName
      (REFERENCING ((OLD | NEW) TABLE? AS? identifier)+)? (FOR EACH (ROW | STATEMENT))? (MODE DB2SQL)?
      (WHEN LPAREN searchCondition RPAREN)? sqlProcedureStatement
    ;

alterTableStatement
    : ALTER TABLE alterTableName alterTableAction+
    ;

alterTableName
    : tableName
    ;

alterTableAction
    : ADD COLUMN? columnDefinition
    | ADD tableConstraint
    | ALTER COLUMN? columnName (SET DATA TYPE dataType | SET DEFAULT expression | DROP DEFAULT)
    | DROP COLUMN? columnName (RESTRICT | CASCADE)?
    | DROP (PRIMARY KEY | (CONSTRAINT | FOREIGN KEY | UNIQUE | CHECK) identifier)
    | RENAME COLUMN columnName TO columnName
    | DATA CAPTURE identifier
    | NOT? VOLATILE
    ;

dropStatement
    : DROP (TABLE tableName | (VIEW | INDEX | ALIAS | SEQUENCE | TRIGGER | SPECIFIC? FUNCTION | PROCEDURE) qualifiedName)
      (LPAREN (dataType (COMMA dataType)*)? RPAREN)? RESTRICT?
    ;

// ---------------------------------------------------------------- dynamic SQL, cursors, connections

callStatement
    : CALL (qualifiedName | hostVariable) (LPAREN (expression (COMMA expression)*)? RPAREN)?
    ;

executeStatement
    : EXECUTE IMMEDIATE expression
    | EXECUTE identifier (USING target (COMMA target)*)?
    ;

prepareStatement
    : PREPARE identifier FROM expression
    ;

connectStatement
    : CONNECT (TO (identifier | hostVariable | STRING_LITERAL) (USER hostVariable USING hostVariable)? | RESET)?
    ;

declareCursorStatement
    : DECLARE identifier (NO SCROLL | (ASENSITIVE | INSENSITIVE | SENSITIVE (STATIC | DYNAMIC)?) SCROLL)? CURSOR
      ((WITH | WITHOUT) (HOLD | RETURN (TO (CALLER | CLIENT))? | ROWSET POSITIONING))* FOR (selectStatement | identifier)
    ;

openStatement
    : OPEN identifier (USING target (COMMA target)*)?
    ;

fetchStatement
    : FETCH (NEXT | PRIOR | FIRST | LAST)? FROM? identifier INTO target (COMMA target)*
    ;

closeStatement
    : CLOSE identifier
    ;

commitStatement
    : COMMIT WORK?
    ;

rollbackStatement
    : ROLLBACK WORK? (TO SAVEPOINT identifier?)?
    ;

setStatement
    : SET setAssignment (COMMA setAssignment)*
    ;

setAssignment
    : (specialRegister | target) EQ? valueItem
    ;

// ---------------------------------------------------------------- SQL PL

sqlProcedureStatement
    : (identifier COLON)?
      ( compoundStatement
      | sqlplIfStatement
      | sqlplForStatement
      | sqlplWhileStatement
      | sqlplRepeatStatement
      | sqlplLoopStatement
      | sqlplCaseStatement
      | (LEAVE | ITERATE | GOTO) identifier
      | returnStatement
      | signalStatement
      | getDiagnosticsStatement
      | statement
      )
    ;

procedureStatements
    : (sqlProcedureStatement SEMI)+
    ;

compoundStatement
    : BEGIN (NOT? ATOMIC)? (compoundItem SEMI)* END identifier?
    ;

compoundItem
    : declareVariableStatement
    | declareConditionStatement
    | declareHandlerStatement
    | sqlProcedureStatement
    ;

declareVariableStatement
    : DECLARE identifier (COMMA identifier)* dataType ((DEFAULT | CONSTANT) expression)?
    ;

declareConditionStatement
    : DECLARE identifier CONDITION (FOR SQLSTATE? VALUE? STRING_LITERAL)?
    ;

declareHandlerStatement
    : DECLARE (CONTINUE | EXIT | UNDO) HANDLER FOR handlerCondition (COMMA handlerCondition)* sqlProcedureStatement
    ;

handlerCondition
    : SQLSTATE VALUE? STRING_LITERAL
    | SQLEXCEPTION
    | SQLWARNING
    | NOT FOUND
    | identifier
    ;

sqlplIfStatement
    : IF searchCondition THEN procedureStatements (ELSEIF searchCondition THEN procedureStatements)*
      (ELSE procedureStatements)? END IF
    ;

sqlplForStatement
    : FOR identifier AS (identifier CURSOR (WITH HOLD)? FOR)? selectStatement DO procedureStatements END FOR identifier?
    ;

sqlplWhileStatement
    : WHILE searchCondition DO procedureStatements END WHILE identifier?
    ;

sqlplRepeatStatement
    : REPEAT procedureStatements UNTIL searchCondition END REPEAT identifier?
    ;

sqlplLoopStatement
    : LOOP procedureStatements END LOOP identifier?
    ;

sqlplCaseStatement
    : CASE (expression (WHEN expression THEN procedureStatements)+ | (WHEN searchCondition THEN procedureStatements)+)
      (ELSE procedureStatements)? END CASE
    ;

returnStatement
    : RETURN (selectStatement | expression)?
    ;

signalStatement
    : (SIGNAL | RESIGNAL) (SQLSTATE VALUE? STRING_LITERAL | identifier)? (SET identifier EQ expression)?
    ;

getDiagnosticsStatement
    : GET DIAGNOSTICS (CONDITION expression)? identifier EQ identifier (COMMA identifier EQ identifier)*
    ;
