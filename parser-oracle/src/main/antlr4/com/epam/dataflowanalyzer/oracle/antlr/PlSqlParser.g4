/*
 * Oracle SQL and PL/SQL parser: a plain stand-in for the dialect's full grammar, written for this
 * project. The rules that the visitors and the processor reach parse real Oracle statements:
 * queries with joins, comma joins, subquery factoring, hierarchical queries, set operators, analytic
 * functions and CASE; INSERT, UPDATE, DELETE, MERGE; DB links; CREATE/ALTER/DROP of tables, views,
 * procedures, functions, packages and package bodies; anonymous blocks, cursors, EXECUTE IMMEDIATE,
 * the PL/SQL control flow and routine calls. Every other rule takes the plainest form of its name.
 * select_statement is a query that stands as a statement (script, PL/SQL, cursor, INSERT ... SELECT,
 * CREATE ... AS); queries nested in FROM, USING or expressions are subqueries.
 */
parser grammar PlSqlParser;

options {
    tokenVocab = PlSqlLexer;
    superClass = PlSqlParserBase;
}

@header {
import com.epam.dataflowanalyzer.parser.oracle.base.PlSqlParserBase;
}

sql_script
    : (unit_statement | ';' | '/')* EOF
    ;

unit_statement
    : create_package
    | create_package_body
    | create_procedure_body
    | create_function_body
    | create_trigger
    | create_table
    | create_view
    | create_index
    | create_synonym
    | alter_table
    | alter_object
    | drop_statement
    | truncate_table
    | comment_on
    | call_statement
    | block ';'
    | sql_statement
    ;

// PL/SQL units

create_package
    : CREATE (OR REPLACE)? editionable? PACKAGE general_name invoker_rights_clause? (IS | AS) declare_spec* END identifier? ';'
    ;

create_package_body
    : CREATE (OR REPLACE)? editionable? PACKAGE BODY general_name (IS | AS) declare_spec* (body | END identifier?) ';'
    ;

create_procedure_body
    : CREATE (OR REPLACE)? editionable? PROCEDURE general_name parameter_list? invoker_rights_clause? implementation ';'
    ;

create_function_body
    : CREATE (OR REPLACE)? editionable? FUNCTION general_name parameter_list? RETURN type_spec (invoker_rights_clause | function_attribute)* implementation ';'
    ;

create_trigger
    : CREATE (OR REPLACE)? editionable? TRIGGER general_name (BEFORE | AFTER | INSTEAD OF) dml_event (OR dml_event)* ON tableview_name
      (REFERENCING ((NEW | OLD) AS? identifier)+)? (FOR EACH ROW)? (ENABLE | DISABLE)? (WHEN '(' expression ')')? block ';'
    ;

dml_event
    : DELETE
    | INSERT
    | UPDATE (OF column_list)?
    ;

editionable
    : EDITIONABLE
    | NONEDITIONABLE
    ;

invoker_rights_clause
    : AUTHID identifier
    ;

function_attribute
    : DETERMINISTIC
    | PIPELINED
    | PARALLEL_ENABLE
    | RESULT_CACHE
    ;

implementation
    : (IS | AS) (declare_spec* body | call_spec)
    ;

call_spec
    : (LANGUAGE | EXTERNAL) ~';'*
    ;

parameter_list
    : '(' parameter (',' parameter)* ')'
    ;

parameter
    : identifier (IN | OUT)* NOCOPY? type_spec ((':=' | DEFAULT) expression)?
    ;

declare_spec
    : variable_declaration
    | subtype_declaration
    | cursor_declaration
    | exception_declaration
    | pragma_declaration
    | type_declaration
    | procedure_spec
    | function_spec
    | procedure_body
    | function_body
    ;

variable_declaration
    : identifier CONSTANT? type_spec (NOT NULL)? ((':=' | DEFAULT) expression)? ';'
    ;

subtype_declaration
    : SUBTYPE identifier IS type_spec (RANGE concatenation '..' concatenation)? (NOT NULL)? ';'
    ;

cursor_declaration
    : CURSOR identifier parameter_list? (RETURN type_spec)? (IS select_statement)? ';'
    ;

exception_declaration
    : identifier EXCEPTION ';'
    ;

pragma_declaration
    : PRAGMA identifier ('(' expressions ')')? ';'
    ;

type_declaration
    : TYPE identifier IS
      ( RECORD '(' field_spec (',' field_spec)* ')'
      | TABLE OF type_spec (NOT NULL)? (INDEX BY type_spec)?
      | (VARRAY | VARYING ARRAY) '(' expression ')' OF type_spec (NOT NULL)?
      | REF CURSOR (RETURN type_spec)?
      ) ';'
    ;

field_spec
    : identifier type_spec (NOT NULL)? ((':=' | DEFAULT) expression)?
    ;

procedure_spec
    : PROCEDURE identifier parameter_list? ';'
    ;

function_spec
    : FUNCTION identifier parameter_list? RETURN type_spec function_attribute* ';'
    ;

procedure_body
    : PROCEDURE identifier parameter_list? implementation ';'
    ;

function_body
    : FUNCTION identifier parameter_list? RETURN type_spec function_attribute* implementation ';'
    ;

block
    : (DECLARE declare_spec*)? body
    ;

body
    : BEGIN seq_of_statements (EXCEPTION exception_handler+)? END identifier?
    ;

exception_handler
    : WHEN general_name (OR general_name)* THEN seq_of_statements
    ;

seq_of_statements
    : (statement ';' | label_declaration)+
    ;

label_declaration
    : '<<' identifier '>>'
    ;

statement
    : block
    | assignment_statement
    | if_statement
    | loop_statement
    | forall_statement
    | case_statement
    | exit_statement
    | continue_statement
    | goto_statement
    | null_statement
    | raise_statement
    | return_statement
    | pipe_row_statement
    | sql_statement
    | procedure_call
    ;

assignment_statement
    : (general_name ('(' expression ')' ('.' general_name)?)? | bind_variable) ':=' expression
    ;

if_statement
    : IF expression THEN seq_of_statements (ELSIF expression THEN seq_of_statements)* (ELSE seq_of_statements)? END IF
    ;

loop_statement
    : (WHILE expression | FOR cursor_loop_param)? LOOP seq_of_statements END LOOP identifier?
    ;

cursor_loop_param
    : identifier IN REVERSE? concatenation '..' concatenation
    | identifier IN (general_name ('(' expressions? ')')? | '(' select_statement ')')
    ;

forall_statement
    : FORALL identifier IN (concatenation '..' concatenation | (INDICES | VALUES) OF general_name) (SAVE EXCEPTIONS)? sql_statement
    ;

case_statement
    : CASE expression? (WHEN expression THEN seq_of_statements)+ (ELSE seq_of_statements)? END CASE identifier?
    ;

exit_statement
    : EXIT identifier? (WHEN expression)?
    ;

continue_statement
    : CONTINUE identifier? (WHEN expression)?
    ;

goto_statement
    : GOTO identifier
    ;

null_statement
    : NULL
    ;

raise_statement
    : RAISE general_name?
    ;

return_statement
    : RETURN expression?
    ;

pipe_row_statement
    : PIPE ROW '(' expression ')'
    ;

procedure_call
    : routine_name ('(' function_arguments? ')')?
    ;

call_statement
    : (CALL | EXEC | EXECUTE) procedure_call (INTO bind_variable)?
    ;

// SQL statements

sql_statement
    : execute_immediate
    | select_statement
    | insert_statement
    | update_statement
    | delete_statement
    | merge_statement
    | lock_table_statement
    | cursor_manipulation_statement
    | transaction_control_statement
    ;

execute_immediate
    : EXECUTE IMMEDIATE expression (into_clause using_clause? | using_clause dynamic_returning_clause? | dynamic_returning_clause)?
    ;

using_clause
    : USING (IN | OUT)* expression (',' (IN | OUT)* expression)*
    ;

dynamic_returning_clause
    : (RETURN | RETURNING) into_clause
    ;

cursor_manipulation_statement
    : OPEN general_name ('(' expressions? ')')? (FOR (select_statement | expression) using_clause?)?
    | FETCH general_name into_clause (LIMIT expression)?
    | CLOSE general_name
    ;

transaction_control_statement
    : COMMIT WORK?
    | ROLLBACK WORK? (TO SAVEPOINT? identifier)?
    | SAVEPOINT identifier
    ;

lock_table_statement
    : LOCK TABLE tableview_name (',' tableview_name)* IN (identifier | ROW | UPDATE)+ MODE (NOWAIT | WAIT expression)?
    ;

select_statement
    : select_only_statement for_update_clause?
    ;

select_only_statement
    : subquery_factoring_clause? subquery
    ;

subquery_factoring_clause
    : WITH factoring_element (',' factoring_element)*
    ;

factoring_element
    : identifier paren_column_list? AS '(' subquery ')' search_clause? cycle_clause?
    ;

search_clause
    : SEARCH (DEPTH | BREADTH) FIRST BY order_by_elements (',' order_by_elements)* SET identifier
    ;

cycle_clause
    : CYCLE column_list SET identifier TO expression DEFAULT expression
    ;

subquery
    : subquery_basic_elements subquery_operation_part* order_by_clause? offset_clause? fetch_clause?
    ;

subquery_basic_elements
    : query_block
    | '(' select_only_statement ')'
    ;

subquery_operation_part
    : (UNION ALL? | INTERSECT | MINUS | EXCEPT) subquery_basic_elements
    ;

query_block
    : SELECT (DISTINCT | UNIQUE | ALL)? selected_list into_clause? from_clause where_clause? hierarchical_query_clause? group_by_clause?
    ;

selected_list
    : '*'
    | select_list_element (',' select_list_element)*
    ;

select_list_element
    : general_name '.' '*'
    | expression (AS? identifier)?
    ;

into_clause
    : (BULK COLLECT)? INTO into_target (',' into_target)*
    ;

into_target
    : general_name ('(' expression ')')?
    | bind_variable
    ;

from_clause
    : FROM table_ref_list
    ;

table_ref_list
    : table_ref (',' table_ref)*
    ;

table_ref
    : table_ref_aux join_clause*
    ;

table_ref_aux
    : (dml_table_expression_clause | '(' table_ref ')' | ONLY '(' dml_table_expression_clause ')') table_alias?
    ;

join_clause
    : (CROSS | NATURAL)? (INNER | (LEFT | RIGHT | FULL) OUTER?)? JOIN table_ref_aux (ON expression | USING paren_column_list)?
    | (CROSS | OUTER) APPLY table_ref_aux
    ;

dml_table_expression_clause
    : tableview_name
    | '(' select_only_statement ')'
    | LATERAL '(' select_only_statement ')'
    | TABLE '(' expression ')' ('(' '+' ')')?
    ;

table_alias
    : identifier
    ;

where_clause
    : WHERE (CURRENT OF general_name | expression)
    ;

hierarchical_query_clause
    : CONNECT BY NOCYCLE? expression start_part?
    | start_part CONNECT BY NOCYCLE? expression
    ;

start_part
    : START WITH expression
    ;

group_by_clause
    : GROUP BY group_by_element (',' group_by_element)* (HAVING expression)?
    | HAVING expression (GROUP BY group_by_element (',' group_by_element)*)?
    ;

group_by_element
    : (ROLLUP | CUBE | GROUPING SETS) '(' group_by_element (',' group_by_element)* ')'
    | expression
    ;

order_by_clause
    : ORDER SIBLINGS? BY order_by_elements (',' order_by_elements)*
    ;

order_by_elements
    : expression (ASC | DESC)? (NULLS (FIRST | LAST))?
    ;

offset_clause
    : OFFSET expression (ROW | ROWS)
    ;

fetch_clause
    : FETCH (FIRST | NEXT) (expression PERCENT?)? (ROW | ROWS) (ONLY | WITH TIES)
    ;

for_update_clause
    : FOR UPDATE (OF column_list)? (NOWAIT | WAIT expression | SKIP_ LOCKED)?
    ;

insert_statement
    : INSERT (single_table_insert | multi_table_insert)
    ;

single_table_insert
    : insert_into_clause (values_clause | select_statement) returning_clause?
    ;

multi_table_insert
    : (ALL multi_table_element+ | (ALL | FIRST)? conditional_insert_when_part+ (ELSE multi_table_element+)?) select_statement
    ;

multi_table_element
    : insert_into_clause values_clause?
    ;

conditional_insert_when_part
    : WHEN expression THEN multi_table_element+
    ;

insert_into_clause
    : INTO general_table_ref paren_column_list?
    ;

values_clause
    : VALUES ('(' expressions ')' | general_name)
    ;

update_statement
    : UPDATE general_table_ref SET update_set_element (',' update_set_element)* where_clause? returning_clause?
    ;

update_set_element
    : general_name '=' expression
    | paren_column_list '=' '(' select_only_statement ')'
    ;

delete_statement
    : DELETE FROM? general_table_ref where_clause? returning_clause?
    ;

returning_clause
    : (RETURN | RETURNING) expressions into_clause
    ;

general_table_ref
    : (dml_table_expression_clause | ONLY '(' dml_table_expression_clause ')') table_alias?
    ;

merge_statement
    : MERGE INTO tableview_name table_alias? USING selected_tableview ON '(' expression ')'
      (merge_update_clause merge_insert_clause? | merge_insert_clause merge_update_clause?)?
    ;

selected_tableview
    : (tableview_name | '(' select_only_statement ')') table_alias?
    ;

merge_update_clause
    : WHEN MATCHED THEN UPDATE SET update_set_element (',' update_set_element)* where_clause? (DELETE where_clause)?
    ;

merge_insert_clause
    : WHEN NOT MATCHED THEN INSERT paren_column_list? VALUES '(' expressions ')' where_clause?
    ;

// DDL

create_table
    : CREATE (GLOBAL TEMPORARY)? TABLE tableview_name ('(' relational_property (',' relational_property)* ')')?
      (TABLESPACE identifier | ON COMMIT (DELETE | PRESERVE) ROWS)* (AS select_statement)?
    ;

relational_property
    : out_of_line_constraint
    | column_definition
    ;

column_definition
    : identifier type_spec? (DEFAULT expression)? inline_constraint*
    ;

inline_constraint
    : (CONSTRAINT identifier)? (NOT? NULL | PRIMARY KEY | UNIQUE | CHECK '(' expression ')' | references_clause)
    ;

out_of_line_constraint
    : (CONSTRAINT identifier)? (PRIMARY KEY paren_column_list | UNIQUE paren_column_list
      | FOREIGN KEY paren_column_list references_clause | CHECK '(' expression ')')
    ;

references_clause
    : REFERENCES tableview_name paren_column_list? (ON DELETE (CASCADE | SET NULL))?
    ;

create_view
    : CREATE (OR REPLACE)? (NO? FORCE)? editionable? VIEW tableview_name paren_column_list? AS select_statement
      (WITH (READ ONLY | CHECK OPTION))?
    ;

create_index
    : CREATE UNIQUE? INDEX general_name ON tableview_name '(' order_by_elements (',' order_by_elements)* ')' (TABLESPACE identifier)?
    ;

create_synonym
    : CREATE (OR REPLACE)? PUBLIC? SYNONYM general_name FOR tableview_name
    ;

alter_table
    : ALTER TABLE tableview_name alter_table_action+
    ;

alter_table_action
    : ADD ('(' relational_property (',' relational_property)* ')' | relational_property)
    | MODIFY ('(' column_definition (',' column_definition)* ')' | column_definition)
    | DROP (COLUMN identifier | paren_column_list | CONSTRAINT identifier | PRIMARY KEY) CASCADE?
    | RENAME (TO identifier | (COLUMN | CONSTRAINT) identifier TO identifier)
    | (ENABLE | DISABLE) (CONSTRAINT identifier | PRIMARY KEY)
    ;

alter_object
    : ALTER (PROCEDURE | FUNCTION | PACKAGE | TRIGGER | VIEW) general_name (COMPILE BODY? | ENABLE | DISABLE)
    ;

drop_statement
    : DROP (TABLE | VIEW) tableview_name (CASCADE CONSTRAINTS)? PURGE?
    | DROP (PROCEDURE | FUNCTION | PACKAGE BODY? | TRIGGER | TYPE BODY? | SEQUENCE | INDEX | PUBLIC? SYNONYM) general_name FORCE?
    ;

truncate_table
    : TRUNCATE TABLE tableview_name
    ;

comment_on
    : COMMENT ON (TABLE tableview_name | COLUMN general_name) IS STRING
    ;

// Expressions

expressions
    : expression (',' expression)*
    ;

expression
    : predicate
    | NOT expression
    | expression AND expression
    | expression OR expression
    ;

predicate
    : EXISTS '(' select_only_statement ')'
    | concatenation
      ( relational_operator (ANY | SOME | ALL)? concatenation
      | NOT? IN '(' (select_only_statement | expressions) ')'
      | NOT? BETWEEN concatenation AND concatenation
      | NOT? LIKE concatenation (ESCAPE concatenation)?
      | IS NOT? NULL
      )?
    ;

relational_operator
    : '='
    | NOT_EQUAL_OP
    | '<'
    | '>'
    | '<='
    | '>='
    ;

concatenation
    : ('+' | '-' | PRIOR | CONNECT_BY_ROOT) concatenation
    | concatenation '**' concatenation
    | concatenation ('*' | '/') concatenation
    | concatenation ('+' | '-' | '||') concatenation
    | atom
    ;

atom
    : literal
    | bind_variable
    | case_expression
    | function_call
    | general_name ('%' identifier | '(' '+' ')')?
    | '(' select_only_statement ')'
    | '(' expressions ')'
    | DEFAULT
    ;

case_expression
    : CASE expression? (WHEN expression THEN expression)+ (ELSE expression)? END
    ;

function_call
    : CAST '(' expression AS type_spec ')'
    | EXTRACT '(' identifier FROM expression ')'
    | TRIM '(' ((LEADING | TRAILING | BOTH)? expression? FROM)? expression ')'
    | routine_name '(' function_arguments? ')' keep_clause? (WITHIN GROUP '(' order_by_clause ')')? over_clause?
    ;

function_arguments
    : '*'
    | (DISTINCT | UNIQUE | ALL)? function_argument (',' function_argument)*
    ;

function_argument
    : (identifier '=>')? expression
    ;

keep_clause
    : KEEP '(' identifier (FIRST | LAST) order_by_clause ')'
    ;

over_clause
    : OVER '(' (PARTITION BY expressions)? (order_by_clause windowing_clause?)? ')'
    ;

windowing_clause
    : (ROWS | RANGE) (BETWEEN window_bound AND window_bound | window_bound)
    ;

window_bound
    : UNBOUNDED (PRECEDING | FOLLOWING)
    | CURRENT ROW
    | concatenation (PRECEDING | FOLLOWING)
    ;

literal
    : NUMBER
    | STRING
    | NULL
    | TRUE
    | FALSE
    | (DATE | TIMESTAMP) STRING
    | INTERVAL STRING identifier ('(' NUMBER ')')? (TO identifier ('(' NUMBER ')')?)?
    ;

type_spec
    : REF? type_name ('(' expression (',' expression)* (BYTE | CHAR)? ')')? (WITH LOCAL? TIME ZONE)? ('%' identifier)?
    | INTERVAL identifier ('(' NUMBER ')')? TO identifier ('(' NUMBER ')')?
    ;

type_name
    : (identifier | DATE) ('.' id_expression)*
    ;

// Names

tableview_name
    : identifier ('.' id_expression)* ('@' link_name)?
    ;

routine_name
    : identifier ('.' id_expression)* ('@' link_name)?
    ;

link_name
    : identifier ('.' identifier)*
    ;

general_name
    : identifier ('.' id_expression)*
    ;

bind_variable
    : BINDVAR ('.' id_expression)*
    ;

column_list
    : general_name (',' general_name)*
    ;

paren_column_list
    : '(' column_list ')'
    ;

id_expression
    : identifier
    | DELETE
    | EXISTS
    | PRIOR
    | TRIM
    ;

identifier
    : REGULAR_ID
    | DELIMITED_ID
    | non_reserved_keyword
    ;

non_reserved_keyword
    : AFTER | APPLY | ARRAY | AUTHID | BEFORE | BODY | BREADTH | BYTE | CASCADE | CHAR | COLLECT | COMPILE
    | CONSTRAINTS | CYCLE | DEPTH | DETERMINISTIC | DISABLE | EACH | EDITIONABLE | ENABLE | ESCAPE
    | EXCEPTIONS | EXEC | EXTERNAL | FIRST | FOLLOWING | FORCE | GLOBAL | GROUPING | INDICES | INSTEAD | KEY
    | LANGUAGE | LAST | LIMIT | LOCAL | LOCKED | MATCHED | NEW | NEXT | NO | NONEDITIONABLE | NULLS | OLD
    | ONLY | PACKAGE | PARALLEL_ENABLE | PERCENT | PIPELINED | PRECEDING | PRESERVE | PURGE | READ | RECORD
    | REFERENCING | REPLACE | RESULT_CACHE | SAVE | SEARCH | SEQUENCE | SETS | SIBLINGS | SKIP_ | TABLESPACE
    | TEMPORARY | TIES | TIME | TIMESTAMP | TRUNCATE | TYPE | VARRAY | VARYING | WAIT | WORK | ZONE
    ;
