/*
 * T-SQL parser: a plain stand-in for the full Transact-SQL dialect, written for this project.
 * The rules that the visitors of parser/mssql and MssqlParserProcessor reach parse real T-SQL:
 * queries with CTEs, joins, subqueries, set operators, window functions and CASE; INSERT, UPDATE,
 * DELETE and MERGE; CREATE, ALTER and DROP of tables, views, indexes, functions, procedures and
 * triggers; EXEC; variables, cursors, transactions and control flow. Other rules take the
 * plainest form of what their names say. Shape the visitors rely on:
 * - persist_table_name is a direct child of alter_table and a grandchild of
 *   create_or_alter_dml_trigger;
 * - persist_full_table_name sits under ddl_object for the targets of INSERT, DELETE, MERGE, SELECT INTO, CREATE,
 *   DROP and TRUNCATE, directly under update_statement for the UPDATE target, and under
 *   table_source when read;
 * - a called routine is func_proc_name_schema under func_proc_name_database_schema and holds every
 *   part of the name; a routine being defined or dropped is a bare func_proc_name_schema;
 * - CTE names are table aliases; cross_join is not part of join_part, so each join counts once.
 */
parser grammar TSqlParser;

options { tokenVocab = TSqlLexer; }

tsql_file
    : (sql_clause | go_statement)* EOF
    ;

go_statement
    : GO INT?
    ;

sql_clause
    : (dml_clause | ddl_clause | cfl_statement | cursor_statement | another_statement) SEMI?
    | SEMI
    ;

dml_clause
    : with_expression? (select_statement | insert_statement | update_statement | delete_statement | merge_statement)
    ;

ddl_clause
    : create_table
    | alter_table
    | create_or_alter_view
    | create_or_alter_procedure
    | create_or_alter_function
    | create_or_alter_dml_trigger
    | create_index
    | drop_statement
    | truncate_table
    ;

cfl_statement
    : block_statement
    | try_catch_statement
    | if_statement
    | while_statement
    | BREAK
    | CONTINUE
    | GOTO id_
    | id_ COLON
    | return_statement
    | throw_statement
    | raiserror_statement
    | print_statement
    | waitfor_statement
    ;

another_statement
    : declare_statement
    | set_statement
    | execute_statement
    | transaction_statement
    | USE id_
    ;

// Control flow

block_statement
    : BEGIN sql_clause* END
    ;

try_catch_statement
    : BEGIN TRY sql_clause* END TRY SEMI? BEGIN CATCH sql_clause* END CATCH
    ;

if_statement
    : IF search_condition sql_clause (ELSE sql_clause)?
    ;

while_statement
    : WHILE search_condition sql_clause
    ;

return_statement
    : RETURN expression?
    ;

throw_statement
    : THROW (expression COMMA expression COMMA expression)?
    ;

raiserror_statement
    : RAISERROR LR_BRACKET expression_list RR_BRACKET (WITH id_ (COMMA id_)*)?
    ;

print_statement
    : PRINT expression
    ;

waitfor_statement
    : WAITFOR (DELAY | TIME) expression
    ;

transaction_statement
    : BEGIN (TRAN | TRANSACTION) (id_ | LOCAL_ID)?
    | COMMIT (TRAN | TRANSACTION | WORK)? (id_ | LOCAL_ID)?
    | ROLLBACK (TRAN | TRANSACTION | WORK)? (id_ | LOCAL_ID)?
    | SAVE (TRAN | TRANSACTION) (id_ | LOCAL_ID)
    ;

// Variables, cursors and EXEC

declare_statement
    : DECLARE declare_local (COMMA declare_local)*
    | DECLARE LOCAL_ID AS? TABLE LR_BRACKET table_element (COMMA table_element)* COMMA? RR_BRACKET
    | declare_cursor
    ;

declare_local
    : LOCAL_ID AS? (data_type | CURSOR) (EQUAL expression)?
    ;

declare_cursor
    : DECLARE id_ INSENSITIVE? SCROLL? CURSOR cursor_option* FOR select_statement
      (FOR (READ ONLY | UPDATE (OF column_name_list)?))?
    ;

cursor_option
    : LOCAL | GLOBAL | FORWARD_ONLY | SCROLL | STATIC | KEYSET | DYNAMIC | FAST_FORWARD
    | READ_ONLY | SCROLL_LOCKS | OPTIMISTIC | TYPE_WARNING
    ;

cursor_statement
    : OPEN GLOBAL? cursor_name
    | FETCH ((NEXT | PRIOR | FIRST | LAST | (ABSOLUTE | RELATIVE) expression)? FROM)? GLOBAL? cursor_name
      (INTO LOCAL_ID (COMMA LOCAL_ID)*)?
    | CLOSE GLOBAL? cursor_name
    | DEALLOCATE GLOBAL? cursor_name
    ;

cursor_name
    : id_
    | LOCAL_ID
    ;

set_statement
    : SET LOCAL_ID assignment_operator expression
    | SET LOCAL_ID EQUAL CURSOR cursor_option* FOR select_statement
    | SET TRANSACTION id_ id_ (READ id_ | id_ READ | id_)
    | SET id_ (COMMA id_)* (ON | OFF)
    | SET id_ table_name (ON | OFF)
    | SET id_ expression
    ;

execute_statement
    : (EXEC | EXECUTE) (LOCAL_ID EQUAL)? (func_proc_name_server_database_schema | LOCAL_ID)
      (execute_argument (COMMA execute_argument)*)? (WITH id_ (COMMA id_)*)?
    | (EXEC | EXECUTE) LR_BRACKET expression (COMMA expression)* RR_BRACKET (AS id_ EQUAL STRING)?
    ;

execute_argument
    : (LOCAL_ID EQUAL)? (expression | DEFAULT) (OUTPUT | OUT)?
    ;

// Queries

with_expression
    : WITH common_table_expression (COMMA common_table_expression)*
    ;

common_table_expression
    : table_alias (LR_BRACKET column_name_list RR_BRACKET)? AS LR_BRACKET select_statement RR_BRACKET
    ;

select_statement
    : query_expression order_by_clause? for_clause? option_clause?
    ;

query_expression
    : query_primary sql_union*
    ;

query_primary
    : query_specification
    | LR_BRACKET query_expression order_by_clause? RR_BRACKET
    ;

sql_union
    : (UNION ALL? | EXCEPT | INTERSECT) query_primary
    ;

query_specification
    : SELECT (ALL | DISTINCT)? top_clause? select_list (INTO ddl_object)? (FROM table_sources)?
      (WHERE search_condition)? (GROUP BY ALL? expression_list)? (HAVING search_condition)?
    ;

top_clause
    : TOP (INT | LOCAL_ID | LR_BRACKET expression RR_BRACKET) PERCENT? (WITH TIES)?
    ;

select_list
    : select_list_elem (COMMA select_list_elem)*
    ;

select_list_elem
    : (id_ DOT)* STAR
    | LOCAL_ID assignment_operator expression
    | column_alias EQUAL expression
    | expression (AS? column_alias)?
    ;

column_alias
    : id_
    | STRING
    ;

order_by_clause
    : ORDER BY order_by_expression (COMMA order_by_expression)*
      (OFFSET expression (ROW | ROWS) (FETCH (FIRST | NEXT) expression (ROW | ROWS) ONLY)?)?
    ;

order_by_expression
    : expression (ASC | DESC)?
    ;

for_clause
    : FOR (XML | JSON) id_ (LR_BRACKET STRING RR_BRACKET)? (COMMA id_ (LR_BRACKET STRING RR_BRACKET)?)*
    ;

option_clause
    : OPTION LR_BRACKET query_option (COMMA query_option)* RR_BRACKET
    ;

query_option
    : ~(COMMA | RR_BRACKET)+
    ;

table_sources
    : non_ansi_join
    | table_source
    ;

non_ansi_join
    : table_source (COMMA table_source)+
    ;

table_source
    : table_source_item (join_part | cross_join)*
    ;

table_source_item
    : persist_full_table_name as_table_alias? with_table_hints?
    | function_call as_table_alias? (LR_BRACKET column_name_list RR_BRACKET)?
    | LR_BRACKET select_statement RR_BRACKET as_table_alias (LR_BRACKET column_name_list RR_BRACKET)?
    | LR_BRACKET VALUES value_row (COMMA value_row)* RR_BRACKET as_table_alias (LR_BRACKET column_name_list RR_BRACKET)?
    | LOCAL_ID as_table_alias?
    | LR_BRACKET table_source RR_BRACKET
    ;

join_part
    : (INNER | (LEFT | RIGHT | FULL) OUTER?)? JOIN table_source ON search_condition
    | (CROSS | OUTER) APPLY table_source_item
    ;

cross_join
    : CROSS JOIN table_source_item
    ;

as_table_alias
    : AS? table_alias
    ;

table_alias
    : id_
    ;

with_table_hints
    : WITH LR_BRACKET table_hint (COMMA? table_hint)* RR_BRACKET
    ;

table_hint
    : INDEX (LR_BRACKET expression_list RR_BRACKET | EQUAL expression)
    | id_ (LR_BRACKET expression_list RR_BRACKET)?
    ;

// Data modification

insert_statement
    : INSERT top_clause? INTO? ddl_object with_table_hints? (LR_BRACKET column_name_list RR_BRACKET)? output_clause?
      (VALUES value_row (COMMA value_row)* | select_statement | execute_statement | DEFAULT VALUES)
    ;

value_row
    : LR_BRACKET (expression | DEFAULT) (COMMA (expression | DEFAULT))* RR_BRACKET
    ;

update_statement
    : UPDATE top_clause? (persist_full_table_name | LOCAL_ID) with_table_hints?
      SET update_elem (COMMA update_elem)* output_clause? (FROM table_sources)? where_clause? option_clause?
    ;

update_elem
    : LOCAL_ID EQUAL full_column_name EQUAL expression
    | (full_column_name | LOCAL_ID) assignment_operator (expression | DEFAULT)
    ;

delete_statement
    : DELETE top_clause? FROM? ddl_object with_table_hints? output_clause? (FROM table_sources)? where_clause?
      option_clause?
    ;

where_clause
    : WHERE (search_condition | CURRENT OF GLOBAL? cursor_name)
    ;

merge_statement
    : MERGE top_clause? INTO? ddl_object with_table_hints? as_table_alias? USING table_source ON search_condition
      when_matches+ output_clause? option_clause?
    ;

when_matches
    : WHEN MATCHED (AND search_condition)? THEN merge_matched
    | WHEN NOT MATCHED (BY TARGET)? (AND search_condition)? THEN merge_not_matched
    | WHEN NOT MATCHED BY SOURCE (AND search_condition)? THEN merge_matched
    ;

merge_matched
    : UPDATE SET update_elem (COMMA update_elem)*
    | DELETE
    ;

merge_not_matched
    : INSERT (LR_BRACKET column_name_list RR_BRACKET)? (VALUES value_row | DEFAULT VALUES)
    ;

output_clause
    : OUTPUT select_list (INTO ddl_object (LR_BRACKET column_name_list RR_BRACKET)?)?
    ;

ddl_object
    : persist_full_table_name
    | LOCAL_ID
    ;

// Definitions

create_table
    : CREATE TABLE ddl_object LR_BRACKET table_element (COMMA table_element)* COMMA? RR_BRACKET (ON (id_ | PRIMARY))?
    ;

table_element
    : id_ (data_type | AS expression) column_constraint*
    | table_constraint
    | INDEX id_ clustered? LR_BRACKET order_by_expression (COMMA order_by_expression)* RR_BRACKET
    ;

column_constraint
    : (CONSTRAINT id_)? (
        NOT? NULL_
        | PRIMARY KEY clustered?
        | UNIQUE clustered?
        | DEFAULT expression
        | IDENTITY (LR_BRACKET expression COMMA expression RR_BRACKET)?
        | CHECK LR_BRACKET search_condition RR_BRACKET
        | (FOREIGN KEY)? references_clause
    )
    | COLLATE id_
    ;

table_constraint
    : (CONSTRAINT id_)? (
        (PRIMARY KEY | UNIQUE) clustered? LR_BRACKET order_by_expression (COMMA order_by_expression)* RR_BRACKET
        | FOREIGN KEY LR_BRACKET column_name_list RR_BRACKET references_clause
        | CHECK LR_BRACKET search_condition RR_BRACKET
        | DEFAULT expression FOR id_
    )
    ;

references_clause
    : REFERENCES persist_table_name (LR_BRACKET column_name_list RR_BRACKET)?
      (ON (DELETE | UPDATE) (CASCADE | NO ACTION | SET (NULL_ | DEFAULT)))*
    ;

clustered
    : CLUSTERED
    | NONCLUSTERED
    ;

alter_table
    : ALTER TABLE persist_table_name (
        ADD table_element (COMMA table_element)*
        | DROP (COLUMN | CONSTRAINT)? (IF EXISTS)? id_ (COMMA (COLUMN | CONSTRAINT)? id_)*
        | ALTER COLUMN id_ data_type (NOT? NULL_)?
        | (WITH (CHECK | NOCHECK))? (CHECK | NOCHECK) CONSTRAINT (ALL | id_)
        | (ENABLE | DISABLE) TRIGGER (ALL | id_)
    )
    ;

create_or_alter_view
    : (CREATE (OR ALTER)? | ALTER) VIEW ddl_object (LR_BRACKET column_name_list RR_BRACKET)?
      (WITH id_ (COMMA id_)*)? AS select_statement (WITH CHECK OPTION)?
    ;

create_or_alter_procedure
    : (CREATE (OR ALTER)? | ALTER) (PROC | PROCEDURE) func_proc_name_schema
      (LR_BRACKET procedure_params? RR_BRACKET | procedure_params)? (WITH id_ (COMMA id_)*)? (FOR REPLICATION)?
      AS sql_clause*
    ;

procedure_params
    : procedure_param (COMMA procedure_param)*
    ;

procedure_param
    : LOCAL_ID AS? data_type VARYING? (EQUAL expression)? (OUT | OUTPUT | READONLY)?
    ;

create_or_alter_function
    : (CREATE (OR ALTER)? | ALTER) FUNCTION func_proc_name_schema LR_BRACKET procedure_params? RR_BRACKET
      RETURNS (data_type | TABLE | LOCAL_ID TABLE LR_BRACKET table_element (COMMA table_element)* RR_BRACKET)
      (WITH id_ (COMMA id_)*)? AS? (block_statement | RETURN select_statement)
    ;

create_or_alter_dml_trigger
    : (CREATE (OR ALTER)? | ALTER) TRIGGER func_proc_name_schema ON trigger_target (WITH id_ (COMMA id_)*)?
      (FOR | AFTER | INSTEAD OF) dml_trigger_operation (COMMA dml_trigger_operation)* (NOT FOR REPLICATION)?
      AS sql_clause+
    ;

trigger_target
    : persist_table_name
    ;

dml_trigger_operation
    : INSERT
    | UPDATE
    | DELETE
    ;

create_index
    : CREATE UNIQUE? clustered? INDEX id_ ON persist_table_name
      LR_BRACKET order_by_expression (COMMA order_by_expression)* RR_BRACKET
      (INCLUDE LR_BRACKET column_name_list RR_BRACKET)? (WHERE search_condition)?
    ;

drop_statement
    : DROP (TABLE | VIEW) (IF EXISTS)? ddl_object (COMMA ddl_object)*
    | DROP (PROC | PROCEDURE | FUNCTION | TRIGGER) (IF EXISTS)? func_proc_name_schema (COMMA func_proc_name_schema)*
    | DROP INDEX (IF EXISTS)? id_ ON persist_table_name
    ;

truncate_table
    : TRUNCATE TABLE ddl_object
    ;

// Expressions

search_condition
    : NOT search_condition
    | search_condition AND search_condition
    | search_condition OR search_condition
    | predicate
    | LR_BRACKET search_condition RR_BRACKET
    ;

predicate
    : EXISTS LR_BRACKET select_statement RR_BRACKET
    | expression comparison_operator (ALL | SOME | ANY) LR_BRACKET select_statement RR_BRACKET
    | expression comparison_operator expression
    | expression NOT? BETWEEN expression AND expression
    | expression NOT? IN LR_BRACKET (select_statement | expression_list) RR_BRACKET
    | expression NOT? LIKE expression (ESCAPE expression)?
    | expression IS NOT? NULL_
    ;

expression
    : primitive_expression
    | function_call
    | case_expression
    | full_column_name
    | LOCAL_ID
    | DOLLAR_ACTION
    | LR_BRACKET expression RR_BRACKET
    | LR_BRACKET select_statement RR_BRACKET
    | expression COLLATE id_
    | (PLUS | MINUS | BIT_NOT) expression
    | expression (STAR | DIVIDE | MODULE) expression
    | expression (PLUS | MINUS | BIT_AND | BIT_XOR | BIT_OR) expression
    ;

primitive_expression
    : NULL_
    | STRING
    | INT
    | DECIMAL
    | FLOAT
    | BINARY
    | MONEY
    ;

case_expression
    : CASE expression (WHEN expression THEN expression)+ (ELSE expression)? END
    | CASE (WHEN search_condition THEN expression)+ (ELSE expression)? END
    ;

function_call
    : (CAST | TRY_CAST) LR_BRACKET expression AS data_type RR_BRACKET
    | (CONVERT | TRY_CONVERT) LR_BRACKET data_type COMMA expression (COMMA expression)? RR_BRACKET
    | (LEFT | RIGHT) LR_BRACKET expression_list RR_BRACKET
    | IIF LR_BRACKET search_condition COMMA expression COMMA expression RR_BRACKET
    | func_proc_name_database_schema LR_BRACKET (STAR | (ALL | DISTINCT)? expression_list)? RR_BRACKET
      (WITHIN GROUP LR_BRACKET order_by_clause RR_BRACKET)? over_clause?
    ;

over_clause
    : OVER LR_BRACKET (PARTITION BY expression_list)? order_by_clause? window_frame? RR_BRACKET
    ;

window_frame
    : (ROWS | RANGE) (BETWEEN window_frame_bound AND window_frame_bound | window_frame_bound)
    ;

window_frame_bound
    : UNBOUNDED (PRECEDING | FOLLOWING)
    | CURRENT ROW
    | expression (PRECEDING | FOLLOWING)
    ;

expression_list
    : expression (COMMA expression)*
    ;

comparison_operator
    : EQUAL | NOT_EQUAL | GREATER | LESS | GREATER_EQUAL | LESS_EQUAL | NOT_LESS | NOT_GREATER
    ;

assignment_operator
    : EQUAL | PLUS_ASSIGN | MINUS_ASSIGN | MULT_ASSIGN | DIV_ASSIGN | MOD_ASSIGN | AND_ASSIGN | XOR_ASSIGN | OR_ASSIGN
    ;

data_type
    : (id_ DOT)? id_ (LR_BRACKET (INT | id_) (COMMA INT)? RR_BRACKET)?
    ;

// Names

// A table the statement stores into or reads from: server.database.schema.table, any leading part optional.
persist_full_table_name
    : full_table_name
    ;

// A table named by a definition (ALTER TABLE, a trigger, an index, a foreign key).
persist_table_name
    : table_name
    ;

full_table_name
    : (id_? DOT (id_? DOT (id_? DOT)?)?)? id_
    ;

table_name
    : (id_? DOT (id_? DOT)?)? id_
    ;

full_column_name
    : (id_? DOT (id_? DOT (id_? DOT)?)?)? id_
    ;

column_name_list
    : id_ (COMMA id_)*
    ;

// A procedure named in EXEC, up to server.database.schema.procedure.
func_proc_name_server_database_schema
    : func_proc_name_database_schema
    ;

// A routine named in a call.
func_proc_name_database_schema
    : func_proc_name_schema
    ;

// A routine name of one to four parts, kept in one node so that a call reports the whole name.
func_proc_name_schema
    : (id_? DOT (id_? DOT (id_? DOT)?)?)? id_
    ;

id_
    : ID
    | DOUBLE_QUOTE_ID
    | SQUARE_BRACKET_ID
    | keyword
    ;

// Keywords that T-SQL does not reserve, so they also name objects, columns and aliases.
keyword
    : ABSOLUTE | ACTION | AFTER | APPLY | CAST | CATCH | DELAY | DISABLE | DYNAMIC | ENABLE | FAST_FORWARD | FIRST
    | FOLLOWING | FORWARD_ONLY | GLOBAL | IIF | INCLUDE | INSTEAD | JSON | KEYSET | LAST | LOCAL | MATCHED | NEXT | NO
    | OFFSET | ONLY | OPTIMISTIC | OUT | OUTPUT | PARTITION | PRECEDING | PRIOR | RANGE | READ | READ_ONLY
    | READONLY | RELATIVE | REPLICATION | RETURNS | ROW | ROWS | SCROLL | SCROLL_LOCKS | SOURCE | STATIC | TARGET
    | THROW | TIES | TIME | TRY | TRY_CAST | TRY_CONVERT | TYPE_WARNING | UNBOUNDED | WORK | XML
    ;
