/*
 * Snowflake SQL parser: a plain stand-in for the full Snowflake dialect, written for this project.
 * The rules that the visitors and the processor reach (queries with joins, subqueries, CTEs, set
 * operators, window functions and CASE; INSERT, UPDATE, DELETE, MERGE; CREATE/ALTER/DROP of tables,
 * views, functions and procedures; calls; Snowflake Scripting bodies) parse real statements. Every
 * other rule takes the plainest form of what its name says; their set is fixed by the committed
 * SnowflakeParserBaseVisitor, so no rule may be added or removed. Alternatives carry no #labels.
 */
parser grammar SnowflakeParser;

options { tokenVocab = SnowflakeLexer; }

snowflake_file: batch? EOF;

batch: ';'* sql_command (';'+ sql_command)* ';'*;

sql_command: ddl_command | dml_command | show_command | use_command | describe_command | other_command;

ddl_command: alter_command | create_command | drop_command | undrop_command;

dml_command
    : query_statement | insert_statement | insert_multi_table_statement | update_statement
    | delete_statement | merge_statement
    ;

insert_statement: INSERT OVERWRITE? INTO object_name ('(' column_list ')')? (values_builder | query_statement);

insert_multi_table_statement
    : INSERT OVERWRITE? ALL into_clause2+ subquery
    | INSERT OVERWRITE? (FIRST | ALL) (WHEN search_condition THEN into_clause2+)+ (ELSE into_clause2+)? subquery
    ;

into_clause2: INTO object_name ('(' column_list ')')? values_list?;

values_list: VALUES '(' value_item (',' value_item)* ')';

value_item: column_name | DEFAULT | NULL;

merge_statement: MERGE INTO object_name as_alias? USING table_source ON search_condition merge_matches;

merge_matches: merge_cond+;

merge_cond
    : WHEN MATCHED (AND search_condition)? THEN merge_update_delete
    | WHEN NOT MATCHED (AND search_condition)? THEN merge_insert
    ;

merge_update_delete: UPDATE SET column_name '=' expr (',' column_name '=' expr)* | DELETE;

merge_insert: INSERT ('(' column_list ')')? VALUES '(' expr_list ')';

update_statement
    : UPDATE object_name as_alias? SET column_name '=' expr (',' column_name '=' expr)*
      (FROM table_sources)? where_clause?
    ;

table_or_query: object_name as_alias? | '(' subquery ')' as_alias?;

delete_statement: DELETE FROM table_sources (USING table_or_query (',' table_or_query)*)? where_clause?;

values_builder: VALUES expr_list_in_parentheses (',' expr_list_in_parentheses)*;

other_command
    : copy_into_table | copy_into_location | comment | commit | execute_immediate | execute_task | explain
    | get_dml | grant_ownership | grant_to_role | grant_to_share | grant_role | list | put | remove
    | revoke_from_role | revoke_from_share | revoke_role | rollback | set | truncate_materialized_view
    | truncate_table | unset | call | begin_txn
    ;

begin_txn: BEGIN (WORK | TRANSACTION)? (NAME id_)? | START TRANSACTION (NAME id_)?;

copy_into_table
    : COPY INTO object_name ('(' column_list ')')?
      FROM (table_stage | user_stage | named_stage | external_location | '(' subquery ')')
      files? pattern? file_format? copy_options*
    ;

external_location: string;

files: FILES '=' '(' string_list ')';

file_format: FILE_FORMAT '=' '(' (format_name | format_type) ')';

format_name: FORMAT_NAME '=' (string | object_name);

format_type: TYPE '=' type_fileformat format_type_options*;

stage_file_format: STAGE_FILE_FORMAT '=' '(' (format_name | format_type) ')';

copy_into_location
    : COPY INTO (table_stage | user_stage | named_stage | external_location)
      FROM (object_name | '(' query_statement ')') partition_by? file_format? copy_options*
    ;

comment
    : COMMENT if_exists? ON object_type_name (function_signature | object_name) IS string
    | COMMENT if_exists? ON COLUMN full_column_name IS string
    ;

function_signature: object_name arg_types;

commit: COMMIT WORK?;

execute_immediate: EXECUTE IMMEDIATE (procedure_definition | id_ | ':' id_ | VARIABLE) (USING '(' id_ (',' id_)* ')')?;

execute_task: EXECUTE TASK object_name;

explain: EXPLAIN (USING id_)? sql_command;

parallel: PARALLEL '=' num;

get_dml: GET (named_stage | user_stage | table_stage) string parallel? pattern?;

grant_ownership
    : GRANT OWNERSHIP ON (object_type_name object_name | ALL object_type_plural IN SCHEMA schema_name)
      TO ROLE role_name ((REVOKE | COPY) CURRENT GRANTS)?
    ;

grant_to_role
    : GRANT (global_privileges | account_object_privileges | schema_privileges | schema_object_privileges | ALL PRIVILEGES?)
      ON (ACCOUNT | object_type_name? object_name | (ALL | FUTURE) object_type_plural IN (DATABASE | SCHEMA) object_name)
      TO ROLE? role_name (WITH GRANT OPTION)?
    ;

global_privileges: global_privilege (',' global_privilege)*;

global_privilege
    : CREATE (ACCOUNT | DATABASE | INTEGRATION | ROLE | SHARE | USER | WAREHOUSE)
    | APPLY (MASKING | ROW ACCESS | TAG) POLICY? | EXECUTE TASK | IMPORT SHARE | MANAGE GRANTS | MONITOR (EXECUTION | USAGE)
    ;

account_object_privileges: account_object_privilege (',' account_object_privilege)*;

account_object_privilege: MONITOR | MODIFY | USAGE | OPERATE | CREATE SCHEMA | IMPORTED PRIVILEGES | USE_ANY_ROLE;

schema_privileges: schema_privilege (',' schema_privilege)*;

schema_privilege: MODIFY | MONITOR | USAGE | CREATE object_type_name | ADD SEARCH OPTIMIZATION;

schema_object_privileges: schema_object_privilege (',' schema_object_privilege)*;

schema_object_privilege: SELECT | INSERT | UPDATE | DELETE | TRUNCATE | REFERENCES | USAGE | READ | WRITE | MONITOR | OPERATE | APPLY;

grant_to_share
    : GRANT object_privilege ON (DATABASE id_ | SCHEMA schema_name | FUNCTION function_signature | object_type_name object_name | ALL TABLES IN SCHEMA schema_name)
      TO SHARE id_
    ;

object_privilege: USAGE | SELECT | REFERENCE_USAGE;

grant_role: GRANT ROLE role_name TO (ROLE role_name | USER id_);

role_name: system_defined_role | id_;

system_defined_role: ORGADMIN | ACCOUNTADMIN | SECURITYADMIN | USERADMIN | SYSADMIN | PUBLIC;

list: (LIST | LS) (user_stage | table_stage | named_stage) pattern?;

user_stage: '@' '~' stage_path?;

table_stage: '@' '%' id_ stage_path?;

named_stage: '@' object_name stage_path?;

stage_path: '/' ((id_ | num) ('.' id_)* '/'?)*;

put
    : PUT string (user_stage | table_stage | named_stage) parallel? (AUTO_COMPRESS '=' true_false)?
      (SOURCE_COMPRESSION '=' compression_type)? (OVERWRITE '=' true_false)?
    ;

remove: (REMOVE | RM) (user_stage | table_stage | named_stage) pattern?;

revoke_from_role
    : REVOKE (GRANT OPTION FOR)? (global_privileges | account_object_privileges | schema_privileges | schema_object_privileges | ALL PRIVILEGES?)
      ON (ACCOUNT | object_type_name? object_name | (ALL | FUTURE) object_type_plural IN (DATABASE | SCHEMA) object_name)
      FROM ROLE? role_name cascade_restrict?
    ;

revoke_from_share
    : REVOKE object_privilege ON (DATABASE id_ | SCHEMA schema_name | object_type_name object_name | ALL TABLES IN SCHEMA schema_name)
      FROM SHARE id_
    ;

revoke_role: REVOKE ROLE role_name FROM (ROLE role_name | USER id_);

rollback: ROLLBACK WORK?;

set: SET id_ '=' expr | SET '(' id_ (',' id_)* ')' '=' '(' expr_list ')';

truncate_materialized_view: TRUNCATE MATERIALIZED VIEW object_name;

truncate_table: TRUNCATE TABLE? if_exists? object_name;

unset: UNSET (id_ | '(' id_ (',' id_)* ')');

alter_command
    : alter_account | alter_alert | alter_api_integration | alter_connection | alter_database | alter_dynamic_table
    | alter_external_table | alter_failover_group | alter_file_format | alter_function | alter_masking_policy
    | alter_materialized_view | alter_network_policy | alter_notification_integration | alter_pipe | alter_procedure
    | alter_replication_group | alter_resource_monitor | alter_role | alter_row_access_policy | alter_schema
    | alter_security_integration_external_oauth | alter_security_integration_snowflake_oauth
    | alter_security_integration_saml2 | alter_security_integration_scim | alter_sequence | alter_session
    | alter_session_policy | alter_password_policy | alter_share | alter_stage | alter_storage_integration
    | alter_stream | alter_table | alter_table_alter_column | alter_tag | alter_task | alter_user | alter_view
    | alter_warehouse
    ;

account_params: param_name '=' value;

object_params: param_name '=' value;

default_ddl_collation: DEFAULT_DDL_COLLATION '=' string;

object_properties: param_name '=' value;

session_params: param_name '=' value;

alter_account: ALTER ACCOUNT alter_account_opts;

enabled_true_false: ENABLED '=' true_false;

alter_alert
    : ALTER ALERT if_exists? object_name
      (resume_suspend | SET alert_set_clause+ | UNSET alert_unset_clause (',' alert_unset_clause)*
      | MODIFY CONDITION EXISTS '(' alert_condition ')' | MODIFY ACTION alert_action)
    ;

resume_suspend: RESUME | SUSPEND;

alert_set_clause: WAREHOUSE '=' id_ | SCHEDULE '=' string | comment_clause;

alert_unset_clause: WAREHOUSE | SCHEDULE | COMMENT;

alter_api_integration
    : ALTER API INTEGRATION if_exists? id_
      (SET api_integration_property+ | UNSET param_name (',' param_name)* | set_tags | unset_tags)
    ;

api_integration_property: param_name '=' value;

alter_connection: ALTER CONNECTION alter_connection_opts;

alter_database
    : ALTER DATABASE if_exists? id_
      (RENAME TO id_ | SWAP WITH id_ | SET database_property+ | UNSET param_name (',' param_name)*
      | ENABLE REPLICATION TO ACCOUNTS account_id_list ignore_edition_check? | DISABLE REPLICATION | REFRESH
      | set_tags | unset_tags)
    ;

database_property: param_name '=' value | default_ddl_collation;

account_id_list: account_identifier (',' account_identifier)*;

alter_dynamic_table: ALTER DYNAMIC TABLE object_name (resume_suspend | REFRESH | SET object_properties+);

alter_external_table
    : ALTER EXTERNAL TABLE if_exists? object_name
      (REFRESH string? | (ADD | REMOVE) FILES '(' string_list ')' | SET auto_refresh | ext_table_column_action
      | set_tags | unset_tags)
    ;

ignore_edition_check: IGNORE EDITION CHECK;

replication_schedule: REPLICATION_SCHEDULE '=' string;

db_name_list: id_ (',' id_)*;

share_name_list: id_ (',' id_)*;

full_acct_list: full_acct (',' full_acct)*;

alter_failover_group
    : ALTER FAILOVER GROUP if_exists? id_
      (RENAME TO id_ | SET (OBJECT_TYPES '=' object_type_list)? replication_schedule?
      | ADD db_name_list TO ALLOWED_DATABASES | REMOVE db_name_list FROM ALLOWED_DATABASES
      | MOVE DATABASES db_name_list TO FAILOVER GROUP id_
      | ADD share_name_list TO ALLOWED_SHARES | REMOVE share_name_list FROM ALLOWED_SHARES
      | ADD full_acct_list TO ALLOWED_ACCOUNTS ignore_edition_check? | REMOVE full_acct_list FROM ALLOWED_ACCOUNTS
      | REFRESH | PRIMARY | resume_suspend)
    ;

alter_file_format
    : ALTER FILE FORMAT if_exists? object_name
      (RENAME TO object_name | SET format_type_options+ comment_clause? | SET comment_clause)
    ;

alter_function
    : ALTER FUNCTION if_exists? alter_function_signature
      ((RENAME TO | SET (API_INTEGRATION | REQUEST_TRANSLATOR | RESPONSE_TRANSLATOR) '=') object_name
      | SET (SECURE | comment_clause) | UNSET (SECURE | COMMENT))
    ;

alter_function_signature: object_name '(' data_type_list? ')';

data_type_list: data_type (',' data_type)*;

alter_masking_policy
    : ALTER MASKING POLICY if_exists? id_
      (SET BODY '->' expr | RENAME TO id_ | SET comment_clause | UNSET COMMENT | set_tags | unset_tags)
    ;

alter_materialized_view
    : ALTER MATERIALIZED VIEW object_name
      (RENAME TO object_name | CLUSTER BY '(' expr_list ')' | DROP CLUSTERING KEY | resume_suspend RECLUSTER?
      | SET SECURE? comment_clause? | UNSET (SECURE | COMMENT))
    ;

alter_network_policy: ALTER NETWORK POLICY alter_network_policy_opts;

alter_notification_integration
    : ALTER NOTIFICATION INTEGRATION if_exists? id_
      (SET enabled_true_false? cloud_provider_params_auto? comment_clause? | UNSET (ENABLED | COMMENT) | set_tags | unset_tags)
    ;

alter_pipe
    : ALTER PIPE if_exists? object_name
      (SET object_properties* comment_clause? | UNSET (PIPE_EXECUTION_PAUSED | COMMENT) | set_tags | unset_tags
      | REFRESH (PREFIX '=' string)? (MODIFIED_AFTER '=' string)?)
    ;

alter_procedure
    : ALTER PROCEDURE if_exists? object_name arg_types
      (RENAME TO object_name | EXECUTE AS caller_owner | SET comment_clause | UNSET COMMENT)
    ;

alter_replication_group
    : ALTER REPLICATION GROUP if_exists? id_
      (RENAME TO id_ | SET (OBJECT_TYPES '=' object_type_list)? replication_schedule?
      | ADD db_name_list TO ALLOWED_DATABASES | REMOVE db_name_list FROM ALLOWED_DATABASES
      | ADD share_name_list TO ALLOWED_SHARES | REMOVE share_name_list FROM ALLOWED_SHARES
      | ADD account_id_list TO ALLOWED_ACCOUNTS ignore_edition_check? | REMOVE account_id_list FROM ALLOWED_ACCOUNTS
      | REFRESH | resume_suspend)
    ;

credit_quota: CREDIT_QUOTA '=' num;

frequency: FREQUENCY '=' (MONTHLY | DAILY | WEEKLY | YEARLY | NEVER);

notify_users: NOTIFY_USERS '=' '(' id_ (',' id_)* ')';

triggerDefinition: ON num PERCENT DO (SUSPEND | SUSPEND_IMMEDIATE | NOTIFY);

alter_resource_monitor
    : ALTER RESOURCE MONITOR if_exists? id_
      (SET credit_quota? frequency? (START_TIMESTAMP '=' (string | IMMEDIATELY))? (END_TIMESTAMP '=' string)?)?
      notify_users? (TRIGGERS triggerDefinition+)?
    ;

alter_role: ALTER ROLE if_exists? id_ (RENAME TO id_ | SET comment_clause | UNSET COMMENT | set_tags | unset_tags);

alter_row_access_policy
    : ALTER ROW ACCESS POLICY if_exists? id_
      (SET BODY '->' expr | RENAME TO id_ | SET comment_clause | UNSET COMMENT | set_tags | unset_tags)
    ;

alter_schema
    : ALTER SCHEMA if_exists? schema_name
      (RENAME TO schema_name | SWAP WITH schema_name | SET schema_property+ | UNSET param_name (',' param_name)*
      | (ENABLE | DISABLE) MANAGED ACCESS | set_tags | unset_tags)
    ;

schema_property: param_name '=' value | default_ddl_collation;

alter_sequence
    : ALTER SEQUENCE if_exists? object_name
      (RENAME TO object_name | SET? increment_by | SET order_noorder? comment_clause? | UNSET COMMENT)
    ;

alter_security_integration_external_oauth
    : ALTER SECURITY? INTEGRATION if_exists? id_ SET TYPE '=' EXTERNAL_OAUTH security_integration_external_oauth_property*
    ;

security_integration_external_oauth_property: param_name '=' value;

alter_security_integration_snowflake_oauth
    : ALTER SECURITY? INTEGRATION if_exists? id_ SET TYPE '=' OAUTH security_integration_snowflake_oauth_property*
    ;

security_integration_snowflake_oauth_property: param_name '=' value;

alter_security_integration_saml2: ALTER SECURITY? INTEGRATION if_exists? id_ SET TYPE '=' SAML2 object_properties*;

alter_security_integration_scim
    : ALTER SECURITY? INTEGRATION if_exists? id_ SET TYPE '=' SCIM security_integration_scim_property*
    ;

security_integration_scim_property: param_name '=' value;

alter_session: ALTER SESSION SET session_params+ | ALTER SESSION UNSET session_parameter_list;

alter_session_policy
    : ALTER SESSION POLICY if_exists? id_
      (RENAME TO id_ | SET session_policy_params comment_clause? | UNSET session_policy_param_name (',' session_policy_param_name)*
      | set_tags | unset_tags)
    ;

alter_password_policy
    : ALTER PASSWORD POLICY if_exists? id_
      (RENAME TO id_ | SET password_policy_params comment_clause? | UNSET password_policy_param_name (',' password_policy_param_name)*
      | set_tags | unset_tags)
    ;

alter_share
    : ALTER SHARE if_exists? id_
      ((ADD | REMOVE) ACCOUNTS '=' account_id_list | SET (ACCOUNTS '=' account_id_list)? comment_clause?
      | UNSET COMMENT | set_tags | unset_tags)
    ;

alter_storage_integration
    : ALTER STORAGE INTEGRATION if_exists? id_
      (SET cloud_provider_params2? enabled_true_false? (STORAGE_ALLOWED_LOCATIONS '=' '(' string_list ')')?
       (STORAGE_BLOCKED_LOCATIONS '=' '(' string_list ')')? comment_clause?
      | UNSET param_name (',' param_name)* | set_tags | unset_tags)
    ;

alter_stream: ALTER STREAM if_exists? object_name (SET comment_clause | UNSET COMMENT | set_tags | unset_tags);

alter_table
    : ALTER TABLE if_exists? object_name (RENAME TO | SWAP WITH) object_name
    | ALTER TABLE if_exists? object_name
      (clustering_action | table_column_action | constraint_action | search_optimization_action
      | SET object_params+ | UNSET param_name (',' param_name)* | set_tags | unset_tags
      | ADD? with_row_access_policy | DROP ROW ACCESS POLICY id_)
    ;

clustering_action: CLUSTER BY '(' expr_list ')' | RECLUSTER | resume_suspend RECLUSTER | DROP CLUSTERING KEY;

table_column_action
    : ADD COLUMN? if_not_exists? full_col_decl (',' full_col_decl)*
    | RENAME COLUMN column_name TO column_name
    | DROP COLUMN? if_exists? column_list
    ;

alter_column_clause: COLUMN? column_name (SET MASKING POLICY id_ (USING '(' column_list ')')? FORCE? | UNSET MASKING POLICY);

inline_constraint
    : (CONSTRAINT id_)? (UNIQUE | primary_key | foreign_key? REFERENCES object_name ('(' column_name ')')?)
      constraint_properties*
    ;

enforced_not_enforced: NOT? ENFORCED;

deferrable_not_deferrable: NOT? DEFERRABLE;

initially_deferred_or_immediate: INITIALLY (DEFERRED | IMMEDIATE);

common_constraint_properties
    : enforced_not_enforced (VALIDATE | NOVALIDATE)? | deferrable_not_deferrable | initially_deferred_or_immediate
    | (ENABLE | DISABLE) (VALIDATE | NOVALIDATE)? | RELY | NORELY
    ;

on_update: ON UPDATE on_action;

on_delete: ON DELETE on_action;

foreign_key_match: MATCH (FULL | PARTIAL | SIMPLE);

on_action: CASCADE | SET (NULL | DEFAULT) | RESTRICT | NO ACTION;

constraint_properties
    : common_constraint_properties | foreign_key_match | foreign_key_match? (on_update on_delete? | on_delete on_update?)
    ;

ext_table_column_action
    : ADD COLUMN? column_name data_type AS '(' expr ')'
    | RENAME COLUMN column_name TO column_name
    | DROP COLUMN? column_list
    ;

constraint_action
    : ADD out_of_line_constraint
    | DROP (CONSTRAINT id_ | primary_key | UNIQUE | foreign_key) ('(' column_list ')')? cascade_restrict?
    | RENAME CONSTRAINT id_ TO id_
    | ALTER CONSTRAINT id_ common_constraint_properties+
    ;

search_optimization_action
    : (ADD | DROP) SEARCH OPTIMIZATION (ON search_method_with_target (',' search_method_with_target)*)?
    ;

search_method_with_target: id_ '(' ('*' | expr) ')';

alter_table_alter_column
    : ALTER TABLE object_name alter_modify
      ('(' alter_column_decl_list ')' | alter_column_decl_list | alter_column_clause | column_set_tags | column_unset_tags)
    ;

alter_column_decl_list: alter_column_decl (',' alter_column_decl)*;

alter_column_decl: COLUMN? column_name alter_column_opts;

alter_column_opts
    : DROP DEFAULT
    | SET DEFAULT object_name '.' NEXTVAL
    | SET? NOT NULL
    | DROP NOT NULL
    | (SET DATA)? TYPE? data_type
    | comment_clause
    | UNSET COMMENT
    ;

column_set_tags: COLUMN? column_name set_tags;

column_unset_tags: COLUMN? column_name unset_tags;

alter_tag: ALTER TAG if_exists? object_name alter_tag_opts;

alter_task
    : ALTER TASK if_exists? object_name
      (resume_suspend | (ADD | REMOVE) AFTER object_name (',' object_name)* | SET task_parameters+ comment_clause?
      | SET comment_clause | UNSET param_name (',' param_name)* | set_tags | unset_tags
      | MODIFY AS sql | MODIFY WHEN search_condition)
    ;

alter_user: ALTER USER if_exists? id_ alter_user_opts;

alter_view
    : ALTER VIEW if_exists? object_name RENAME TO object_name
    | ALTER VIEW if_exists? object_name
      ((SET | UNSET) SECURE | SET comment_clause | UNSET COMMENT | set_tags | unset_tags
      | ADD? with_row_access_policy | DROP ROW ACCESS POLICY id_
      | alter_modify COLUMN? column_name (SET MASKING POLICY id_ | UNSET MASKING POLICY | set_tags | unset_tags))
    ;

alter_modify: ALTER | MODIFY;

alter_warehouse: ALTER WAREHOUSE if_exists? alter_warehouse_opts;

alter_connection_opts
    : id_ ENABLE FAILOVER TO ACCOUNTS account_id_list ignore_edition_check?
    | id_ DISABLE FAILOVER (TO ACCOUNTS account_id_list)?
    | id_ PRIMARY
    | if_exists? id_ SET comment_clause
    | if_exists? id_ UNSET COMMENT
    ;

alter_user_opts
    : RENAME TO id_
    | RESET PASSWORD
    | ABORT ALL QUERIES
    | (ADD | REMOVE) DELEGATED AUTHORIZATIONS? (OF ROLE id_)? (FROM | TO) SECURITY INTEGRATION id_
    | SET object_properties+
    | UNSET param_name (',' param_name)*
    | set_tags
    | unset_tags
    ;

alter_tag_opts
    : RENAME TO object_name
    | (ADD | DROP) tag_allowed_values
    | UNSET ALLOWED_VALUES
    | SET MASKING POLICY id_ (',' MASKING POLICY id_)*
    | UNSET MASKING POLICY id_ (',' MASKING POLICY id_)*
    | SET comment_clause
    | UNSET COMMENT
    ;

alter_network_policy_opts
    : if_exists? id_ SET (ALLOWED_IP_LIST '=' '(' string_list? ')')? (BLOCKED_IP_LIST '=' '(' string_list? ')')? comment_clause?
    | if_exists? id_ UNSET COMMENT
    | id_ RENAME TO id_
    ;

alter_warehouse_opts
    : id_? (SUSPEND | RESUME if_suspended?)
    | id_? ABORT ALL QUERIES
    | id_ RENAME TO id_
    | id_ SET (wh_properties | wh_params)+
    | id_ UNSET param_name (',' param_name)*
    | id_ set_tags
    | id_ unset_tags
    ;

alter_account_opts
    : SET account_params+
    | UNSET param_name (',' param_name)*
    | set_tags
    | unset_tags
    | id_ RENAME TO id_ (SAVE_OLD_URL '=' true_false)?
    | id_ DROP OLD URL
    ;

set_tags: SET TAG tag_decl_list;

tag_decl_list: tag_decl (',' tag_decl)*;

unset_tags: UNSET TAG object_name (',' object_name)*;

create_command
    : create_account | create_alert | create_api_integration | create_object_clone | create_connection
    | create_database | create_dynamic_table | create_event_table | create_external_function
    | create_external_table | create_failover_group | create_file_format | create_function
    | create_function_non_sql | create_managed_account | create_masking_policy | create_materialized_view
    | create_network_policy | create_notification_integration | create_pipe | create_procedure
    | create_procedure_non_sql | create_replication_group | create_resource_monitor | create_role
    | create_row_access_policy | create_schema | create_security_integration_external_oauth
    | create_security_integration_snowflake_oauth | create_security_integration_saml2
    | create_security_integration_scim | create_sequence | create_session_policy | create_password_policy
    | create_share | create_stage | create_storage_integration | create_stream | create_table
    | create_table_as_select | create_table_like | create_tag | create_task | create_user | create_view
    | create_warehouse
    ;

create_account
    : CREATE ACCOUNT id_ ADMIN_NAME '=' id_ ADMIN_PASSWORD '=' string (FIRST_NAME '=' id_)? (LAST_NAME '=' id_)?
      EMAIL '=' string (MUST_CHANGE_PASSWORD '=' true_false)? EDITION '=' id_ (REGION_GROUP '=' region_group_id)?
      (REGION '=' snowflake_region_id)? comment_clause?
    ;

create_alert
    : CREATE or_replace? ALERT if_not_exists? object_name WAREHOUSE '=' id_ SCHEDULE '=' string
      IF '(' EXISTS '(' alert_condition ')' ')' THEN alert_action
    ;

alert_condition: query_statement | show_command | call;

alert_action: sql_command;

create_api_integration: CREATE or_replace? API INTEGRATION if_not_exists? id_ api_integration_property+ comment_clause?;

create_object_clone
    : CREATE or_replace? table_type? (DATABASE | SCHEMA | TABLE | STAGE | FILE FORMAT | SEQUENCE | STREAM | TASK) if_not_exists?
      object_name CLONE object_name at_before1?
    ;

create_connection: CREATE CONNECTION if_not_exists? id_ (AS REPLICA OF object_name)? comment_clause?;

create_database
    : CREATE or_replace? TRANSIENT? DATABASE if_not_exists? id_ clone_at_before?
      database_property* with_tags? comment_clause?
    ;

clone_at_before: CLONE object_name at_before1?;

at_before1: (AT | BEFORE) '(' (TIMESTAMP | OFFSET | STATEMENT) '=>' expr ')';

header_decl: string '=' string;

compression_type: id_;

compression: COMPRESSION '=' compression_type;

create_dynamic_table
    : CREATE or_replace? DYNAMIC TABLE if_not_exists? object_name TARGET_LAG '=' (string | DOWNSTREAM)
      WAREHOUSE '=' id_ comment_clause? AS query_statement
    ;

create_event_table
    : CREATE or_replace? EVENT TABLE if_not_exists? object_name cluster_by? object_properties*
      with_tags? comment_clause?
    ;

create_external_function
    : CREATE or_replace? SECURE? EXTERNAL FUNCTION object_name '(' (arg_decl (',' arg_decl)*)? ')'
      RETURNS data_type not_null? (CALLED ON NULL INPUT | RETURNS NULL ON NULL INPUT | STRICT)? (VOLATILE | IMMUTABLE)?
      comment_clause? API_INTEGRATION '=' id_ (HEADERS '=' '(' header_decl (',' header_decl)* ')')?
      (CONTEXT_HEADERS '=' '(' id_ (',' id_)* ')')? (MAX_BATCH_ROWS '=' num)? compression?
      (REQUEST_TRANSLATOR '=' id_)? (RESPONSE_TRANSLATOR '=' id_)? AS string
    ;

create_external_table
    : CREATE or_replace? EXTERNAL TABLE if_not_exists? object_name '(' external_table_column_decl_list ')'
      (PARTITION BY '(' column_list ')')? LOCATION '=' named_stage file_format? object_properties*
      with_tags? comment_clause?
    ;

external_table_column_decl: column_name data_type AS (expr | id_);

external_table_column_decl_list: external_table_column_decl (',' external_table_column_decl)*;

full_acct: id_ '.' id_;

integration_type_name: SECURITY INTEGRATIONS | API INTEGRATIONS;

create_failover_group
    : CREATE FAILOVER GROUP if_not_exists? id_ OBJECT_TYPES '=' object_type_list
      (ALLOWED_DATABASES '=' db_name_list)? (ALLOWED_SHARES '=' share_name_list)?
      (ALLOWED_INTEGRATION_TYPES '=' integration_type_name (',' integration_type_name)*)?
      ALLOWED_ACCOUNTS '=' full_acct_list ignore_edition_check? replication_schedule?
    | CREATE FAILOVER GROUP if_not_exists? id_ AS REPLICA OF object_name
    ;

type_fileformat: CSV | JSON | AVRO | ORC | PARQUET | XML | string;

create_file_format
    : CREATE or_replace? FILE FORMAT if_not_exists? object_name (TYPE '=' type_fileformat)? format_type_options*
      comment_clause?
    ;

arg_decl: arg_name arg_data_type arg_default_value_clause?;

arg_default_value_clause: DEFAULT expr;

col_decl: column_name data_type virtual_column_decl?;

virtual_column_decl: AS '(' expr ')';

function_definition: string;

create_function
    : CREATE or_replace? SECURE? FUNCTION if_not_exists? object_name '(' (arg_decl (',' arg_decl)*)? ')'
      RETURNS (data_type | TABLE '(' (col_decl (',' col_decl)*)? ')') not_null? (LANGUAGE SQL)?
      (CALLED ON NULL INPUT | RETURNS NULL ON NULL INPUT | STRICT)? (VOLATILE | IMMUTABLE)? MEMOIZABLE?
      comment_clause? AS function_definition
    ;

create_function_non_sql
    : CREATE or_replace? SECURE? FUNCTION if_not_exists? object_name '(' (arg_decl (',' arg_decl)*)? ')'
      RETURNS (data_type | TABLE '(' (col_decl (',' col_decl)*)? ')') not_null?
      LANGUAGE (JAVASCRIPT | PYTHON | JAVA | SCALA)
      (CALLED ON NULL INPUT | RETURNS NULL ON NULL INPUT | STRICT)? (VOLATILE | IMMUTABLE)?
      object_properties* comment_clause? (AS function_definition_non_sql)?
    ;

function_definition_non_sql: string;

create_managed_account: CREATE MANAGED ACCOUNT id_ object_properties (',' object_properties)*;

create_masking_policy
    : CREATE or_replace? MASKING POLICY if_not_exists? object_name AS '(' arg_decl (',' arg_decl)* ')'
      RETURNS arg_data_type '->' expr comment_clause?
    ;

tag_decl: object_name '=' tag_value;

column_list_in_parentheses: '(' column_list ')';

create_materialized_view
    : CREATE or_replace? SECURE? MATERIALIZED VIEW if_not_exists? object_name ('(' column_list_with_comment ')')?
      with_row_access_policy? with_tags? copy_grants? comment_clause? cluster_by? AS query_statement
    ;

create_network_policy
    : CREATE or_replace? NETWORK POLICY id_ ALLOWED_IP_LIST '=' '(' string_list? ')'
      (BLOCKED_IP_LIST '=' '(' string_list? ')')? comment_clause?
    ;

cloud_provider_params_auto: NOTIFICATION_PROVIDER '=' id_ object_properties+;

cloud_provider_params_push: DIRECTION '=' OUTBOUND NOTIFICATION_PROVIDER '=' id_ object_properties+;

create_notification_integration
    : CREATE or_replace? NOTIFICATION INTEGRATION if_not_exists? id_ enabled_true_false TYPE '=' QUEUE
      (cloud_provider_params_auto | cloud_provider_params_push) comment_clause?
    ;

create_pipe
    : CREATE or_replace? PIPE if_not_exists? object_name cloud_provider_params3? object_properties* comment_clause?
      AS copy_into_table
    ;

caller_owner: CALLER | OWNER;

executa_as: EXECUTE AS caller_owner;

// A Snowflake Scripting body is parsed, so the statements in it are subtrees of the procedure.
procedure_definition
    : SCRIPT_DOLLARS declare_block? begin_end_block ';'? SCRIPT_DOLLARS
    | declare_block? begin_end_block
    | string
    ;

not_null: NOT NULL;

declare_block: DECLARE ((assignment | id_ EXCEPTION ('(' expr_list ')')?) ';')+;

// A block ends in END: BEGIN ... END, or one of the control-flow blocks of Snowflake Scripting.
begin_end_block
    : BEGIN ((sql_command | assign_stmt | return_stmt | begin_end_block | BREAK | CONTINUE) ';')* exception_block? END
    | IF '(' search_condition ')' THEN ((sql_command | assign_stmt | return_stmt | begin_end_block | BREAK | CONTINUE) ';')*
      (ELSEIF '(' search_condition ')' THEN ((sql_command | assign_stmt | return_stmt | begin_end_block | BREAK | CONTINUE) ';')*)*
      (ELSE ((sql_command | assign_stmt | return_stmt | begin_end_block | BREAK | CONTINUE) ';')*)? END IF
    | (FOR id_ IN REVERSE? expr (TO expr)? DO | WHILE '(' search_condition ')' DO | LOOP | REPEAT)
      ((sql_command | assign_stmt | return_stmt | begin_end_block | BREAK | CONTINUE) ';')*
      (UNTIL '(' search_condition ')')? END (FOR | WHILE | LOOP | REPEAT)
    ;

exception_block: EXCEPTION (WHEN id_ (OR id_)* THEN ((sql_command | assign_stmt | return_stmt) ';')+)+;

assign_stmt: LET? assignment;

assignment: id_ (data_type | RESULTSET)? (':=' | DEFAULT) expr | id_ data_type | id_ CURSOR FOR query_statement;

return_stmt: RETURN (expr | TABLE '(' id_ ')')?;

create_procedure
    : CREATE or_replace? SECURE? PROCEDURE object_name '(' (arg_decl (',' arg_decl)*)? ')'
      RETURNS (data_type | TABLE '(' (col_decl (',' col_decl)*)? ')') not_null? (LANGUAGE SQL)?
      (CALLED ON NULL INPUT | RETURNS NULL ON NULL INPUT | STRICT)? (VOLATILE | IMMUTABLE)?
      comment_clause? executa_as? AS procedure_definition
    ;

create_procedure_non_sql
    : CREATE or_replace? SECURE? PROCEDURE object_name '(' (arg_decl (',' arg_decl)*)? ')'
      RETURNS (data_type | TABLE '(' (col_decl (',' col_decl)*)? ')') not_null?
      LANGUAGE (JAVASCRIPT | PYTHON | JAVA | SCALA) object_properties*
      (CALLED ON NULL INPUT | RETURNS NULL ON NULL INPUT | STRICT)? (VOLATILE | IMMUTABLE)?
      comment_clause? executa_as? AS procedure_definition_non_sql
    ;

procedure_definition_non_sql: string;

create_replication_group
    : CREATE REPLICATION GROUP if_not_exists? id_ OBJECT_TYPES '=' object_type_list
      (ALLOWED_DATABASES '=' db_name_list)? (ALLOWED_SHARES '=' share_name_list)?
      ALLOWED_ACCOUNTS '=' account_id_list ignore_edition_check? replication_schedule?
    | CREATE REPLICATION GROUP if_not_exists? id_ AS REPLICA OF object_name
    ;

create_resource_monitor
    : CREATE or_replace? RESOURCE MONITOR id_ WITH credit_quota? frequency?
      (START_TIMESTAMP '=' (string | IMMEDIATELY))? (END_TIMESTAMP '=' string)? notify_users?
      (TRIGGERS trigger_definition+)?
    ;

create_role: CREATE or_replace? ROLE if_not_exists? id_ with_tags? comment_clause?;

create_row_access_policy
    : CREATE or_replace? ROW ACCESS POLICY if_not_exists? id_ AS '(' arg_decl (',' arg_decl)* ')'
      RETURNS data_type '->' expr comment_clause?
    ;

create_schema
    : CREATE or_replace? TRANSIENT? SCHEMA if_not_exists? schema_name clone_at_before? (WITH MANAGED ACCESS)?
      schema_property* with_tags? comment_clause?
    ;

create_security_integration_external_oauth
    : CREATE or_replace? SECURITY INTEGRATION if_not_exists? id_ TYPE '=' EXTERNAL_OAUTH enabled_true_false
      security_integration_external_oauth_property*
    ;

implicit_none: IMPLICIT | NONE;

create_security_integration_snowflake_oauth
    : CREATE or_replace? SECURITY INTEGRATION if_not_exists? id_ TYPE '=' OAUTH OAUTH_CLIENT '=' partner_application
      (OAUTH_USE_SECONDARY_ROLES '=' implicit_none)? security_integration_snowflake_oauth_property*
    ;

create_security_integration_saml2
    : CREATE or_replace? SECURITY INTEGRATION if_not_exists? id_ TYPE '=' SAML2 enabled_true_false object_properties*
    ;

create_security_integration_scim
    : CREATE or_replace? SECURITY INTEGRATION if_not_exists? id_ TYPE '=' SCIM SCIM_CLIENT '=' string
      RUN_AS_ROLE '=' string network_policy? (SYNC_PASSWORD '=' true_false)? comment_clause?
    ;

network_policy: NETWORK_POLICY '=' string;

partner_application: TABLEAU_DESKTOP | TABLEAU_SERVER | LOOKER | CUSTOM;

start_with: START WITH? '='? num;

increment_by: INCREMENT BY? '='? num;

create_sequence
    : CREATE or_replace? SEQUENCE if_not_exists? object_name WITH? start_with? increment_by? order_noorder?
      comment_clause?
    ;

create_session_policy: CREATE or_replace? SESSION POLICY if_not_exists? id_ session_policy_params? comment_clause?;

session_policy_params: (session_policy_param_name '=' num)+;

session_policy_param_name: SESSION_IDLE_TIMEOUT_MINS | SESSION_UI_IDLE_TIMEOUT_MINS;

create_password_policy: CREATE or_replace? PASSWORD POLICY if_not_exists? id_ password_policy_params? comment_clause?;

password_policy_params: (password_policy_param_name '=' num)+;

password_policy_param_name
    : PASSWORD_MIN_LENGTH | PASSWORD_MAX_LENGTH | PASSWORD_MIN_UPPER_CASE_CHARS | PASSWORD_MIN_LOWER_CASE_CHARS
    | PASSWORD_MIN_NUMERIC_CHARS | PASSWORD_MIN_SPECIAL_CHARS | PASSWORD_MAX_AGE_DAYS | PASSWORD_MAX_RETRIES
    | PASSWORD_LOCKOUT_TIME_MINS
    ;

create_share: CREATE or_replace? SHARE id_ comment_clause?;

character: string;

format_type_options: param_name '=' (value | character);

copy_options: param_name '=' value;

stage_encryption_opts_internal: ENCRYPTION '=' '(' stage_type ')';

stage_type: TYPE '=' string;

stage_master_key: MASTER_KEY '=' string;

stage_kms_key: KMS_KEY_ID '=' string;

stage_encryption_opts_aws: ENCRYPTION '=' '(' stage_type? (stage_master_key | stage_kms_key)? ')';

aws_token: AWS_TOKEN '=' string;

aws_key_id: AWS_KEY_ID '=' string;

aws_secret_key: AWS_SECRET_KEY '=' string;

aws_role: AWS_ROLE '=' string;

azure_encryption_value: '(' stage_type stage_master_key? ')';

stage_encryption_opts_az: ENCRYPTION '=' azure_encryption_value;

storage_integration_eq_id: STORAGE_INTEGRATION '=' id_;

az_credential_or_storage_integration: storage_integration_eq_id | CREDENTIALS '=' '(' AZURE_SAS_TOKEN '=' string ')';

gcp_encryption_value: '(' stage_type stage_kms_key? ')';

stage_encryption_opts_gcp: ENCRYPTION '=' gcp_encryption_value;

aws_credential_or_storage_integration
    : storage_integration_eq_id
    | CREDENTIALS '=' '(' (aws_key_id aws_secret_key aws_token? | aws_role) ')'
    ;

external_stage_params
    : URL '=' string (aws_credential_or_storage_integration | az_credential_or_storage_integration)?
      (stage_encryption_opts_aws | stage_encryption_opts_az | stage_encryption_opts_gcp)?
    ;

true_false: TRUE | FALSE;

enable: ENABLE '=' true_false;

refresh_on_create: REFRESH_ON_CREATE '=' true_false;

auto_refresh: AUTO_REFRESH '=' true_false;

notification_integration: NOTIFICATION_INTEGRATION '=' string;

directory_table_internal_params: DIRECTORY '=' '(' enable refresh_on_create? ')';

directory_table_external_params
    : DIRECTORY '=' '(' enable refresh_on_create? auto_refresh? notification_integration? ')'
    ;

create_stage
    : CREATE or_replace? temporary? STAGE if_not_exists? object_name
      (external_stage_params directory_table_external_params? | stage_encryption_opts_internal? directory_table_internal_params?)
      file_format? (COPY_OPTIONS '=' '(' copy_options* ')')? with_tags? comment_clause?
    ;

alter_stage
    : ALTER STAGE if_exists? object_name
      (RENAME TO object_name | set_tags | unset_tags
      | SET external_stage_params? file_format? (COPY_OPTIONS '=' '(' copy_options* ')')? comment_clause?)
    ;

drop_stage: DROP STAGE if_exists? object_name;

describe_stage: describe STAGE object_name;

show_stages: SHOW STAGES like_pattern? in_obj?;

cloud_provider_params: STORAGE_PROVIDER '=' string (STORAGE_AWS_ROLE_ARN '=' string | AZURE_TENANT_ID '=' string)?;

cloud_provider_params2: STORAGE_AWS_ROLE_ARN '=' string | AZURE_TENANT_ID '=' string;

cloud_provider_params3: INTEGRATION '=' string;

create_storage_integration
    : CREATE or_replace? STORAGE INTEGRATION if_not_exists? id_ TYPE '=' EXTERNAL_STAGE cloud_provider_params
      enabled_true_false STORAGE_ALLOWED_LOCATIONS '=' '(' string_list ')'
      (STORAGE_BLOCKED_LOCATIONS '=' '(' string_list ')')? comment_clause?
    ;

copy_grants: COPY GRANTS;

append_only: APPEND_ONLY '=' true_false;

insert_only: INSERT_ONLY '=' true_false;

show_initial_rows: SHOW_INITIAL_ROWS '=' true_false;

stream_time: (AT | BEFORE) '(' (TIMESTAMP | OFFSET | STATEMENT | STREAM) '=>' expr ')';

create_stream
    : CREATE or_replace? STREAM if_not_exists? object_name copy_grants? ON (TABLE | EXTERNAL TABLE | STAGE | VIEW)
      object_name stream_time? append_only? insert_only? show_initial_rows? comment_clause?
    ;

temporary: TEMP | TEMPORARY;

table_type: (LOCAL | GLOBAL)? temporary | VOLATILE | TRANSIENT;

with_tags: WITH? TAG '(' tag_decl (',' tag_decl)* ')';

with_row_access_policy: WITH? ROW ACCESS POLICY id_ ON '(' column_name (',' column_name)* ')';

cluster_by: CLUSTER BY LINEAR? '(' expr_list ')';

change_tracking: CHANGE_TRACKING '=' true_false;

with_masking_policy: WITH? MASKING POLICY id_ (USING '(' column_name (',' column_name)* ')')?;

collate: COLLATE string;

order_noorder: ORDER | NOORDER;

default_value
    : DEFAULT expr
    | (AUTOINCREMENT | IDENTITY) ('(' num ',' num ')' | start_with increment_by? | increment_by)? order_noorder?
    ;

foreign_key: FOREIGN KEY;

primary_key: PRIMARY KEY;

out_of_line_constraint
    : (CONSTRAINT id_)?
      (UNIQUE column_list_in_parentheses? | primary_key column_list_in_parentheses?
      | foreign_key column_list_in_parentheses? REFERENCES object_name column_list_in_parentheses?)
      constraint_properties*
    ;

full_col_decl
    : col_decl (collate | inline_constraint | null_not_null | default_value | with_masking_policy | with_tags | comment_clause)*
    ;

column_decl_item: full_col_decl | out_of_line_constraint;

column_decl_item_list: column_decl_item (',' column_decl_item)*;

create_table: CREATE or_replace? table_type? TABLE if_not_exists? object_name create_table_clause;

column_decl_item_list_paren: '(' column_decl_item_list ')';

create_table_clause
    : column_decl_item_list_paren cluster_by? stage_file_format? (STAGE_COPY_OPTIONS '=' '(' copy_options* ')')?
      change_tracking? default_ddl_collation? object_properties* copy_grants? with_row_access_policy? with_tags?
      comment_clause?
    ;

create_table_as_select
    : CREATE or_replace? table_type? TABLE if_not_exists? object_name ('(' column_decl_item_list ')')? cluster_by?
      copy_grants? with_row_access_policy? with_tags? comment_clause? AS query_statement
    ;

create_table_like
    : CREATE or_replace? table_type? TABLE if_not_exists? object_name LIKE object_name cluster_by? copy_grants?
    ;

create_tag: CREATE or_replace? TAG if_not_exists? object_name tag_allowed_values? comment_clause?;

tag_allowed_values: ALLOWED_VALUES string_list;

session_parameter: param_name;

session_parameter_list: session_parameter (',' session_parameter)*;

session_params_list: session_params (',' session_params)*;

create_task
    : CREATE or_replace? TASK if_not_exists? object_name task_parameters* comment_clause? copy_grants?
      (AFTER object_name (',' object_name)*)? (WHEN search_condition)? AS sql
    ;

task_parameters
    : task_compute | task_schedule | task_timeout | task_suspend_after_failure_number | task_error_integration
    | task_overlap | session_params_list
    ;

task_compute: WAREHOUSE '=' id_ | USER_TASK_MANAGED_INITIAL_WAREHOUSE_SIZE '=' (wh_common_size | string);

task_schedule: SCHEDULE '=' string;

task_timeout: USER_TASK_TIMEOUT_MS '=' num;

task_suspend_after_failure_number: SUSPEND_TASK_AFTER_NUM_FAILURES '=' num;

task_error_integration: ERROR_INTEGRATION '=' id_;

task_overlap: ALLOW_OVERLAPPING_EXECUTION '=' true_false;

sql: sql_command | procedure_definition;

call: CALL object_name '(' (expr_list | param_assoc_list)? ')';

create_user: CREATE or_replace? USER if_not_exists? id_ object_properties* with_tags? comment_clause?;

view_col: column_name with_masking_policy? with_tags? (COMMENT string)?;

create_view
    : CREATE or_replace? SECURE? temporary? RECURSIVE? VIEW if_not_exists? object_name
      ('(' view_col (',' view_col)* ')')? with_row_access_policy? with_tags? change_tracking? copy_grants?
      comment_clause? AS query_statement
    ;

create_warehouse: CREATE or_replace? WAREHOUSE if_not_exists? id_ WITH? (wh_properties | wh_params)* with_tags?;

wh_common_size: XSMALL | SMALL | MEDIUM | LARGE | XLARGE | XXLARGE;

wh_extra_size: XXXLARGE | X4LARGE | X5LARGE | X6LARGE;

wh_properties
    : WAREHOUSE_SIZE '=' (wh_common_size | wh_extra_size | string)
    | WAREHOUSE_TYPE '=' (STANDARD | string)
    | (MAX_CLUSTER_COUNT | MIN_CLUSTER_COUNT) '=' num
    | SCALING_POLICY '=' (STANDARD | ECONOMY)
    | AUTO_SUSPEND '=' (num | NULL)
    | (AUTO_RESUME | INITIALLY_SUSPENDED | ENABLE_QUERY_ACCELERATION) '=' true_false
    | RESOURCE_MONITOR '=' id_
    | QUERY_ACCELERATION_MAX_SCALE_FACTOR '=' num
    | comment_clause
    ;

wh_params: (MAX_CONCURRENCY_LEVEL | STATEMENT_QUEUED_TIMEOUT_IN_SECONDS | STATEMENT_TIMEOUT_IN_SECONDS) '=' num;

trigger_definition: ON num PERCENT DO (SUSPEND | SUSPEND_IMMEDIATE | NOTIFY);

object_type_name
    : ROLE | USER | WAREHOUSE | INTEGRATION | NETWORK POLICY | SESSION POLICY | DATABASE | SCHEMA | TABLE | VIEW
    | STAGE | FILE FORMAT | STREAM | TASK | MASKING POLICY | ROW ACCESS POLICY | TAG | PIPE | FUNCTION | PROCEDURE
    | SEQUENCE | ALERT
    ;

object_type_plural
    : ROLES | USERS | WAREHOUSES | INTEGRATIONS | DATABASES | SCHEMAS | TABLES | VIEWS | STAGES | STREAMS | TASKS
    | ALERTS | SEQUENCES | FUNCTIONS | PROCEDURES | PIPES
    ;

drop_command
    : drop_alert | drop_connection | drop_database | drop_dynamic_table | drop_external_table
    | drop_failover_group | drop_file_format | drop_function | drop_integration | drop_managed_account
    | drop_masking_policy | drop_materialized_view | drop_network_policy | drop_pipe | drop_procedure
    | drop_replication_group | drop_resource_monitor | drop_role | drop_row_access_policy | drop_schema
    | drop_sequence | drop_session_policy | drop_password_policy | drop_share | drop_stage | drop_stream
    | drop_table | drop_tag | drop_task | drop_user | drop_view | drop_warehouse | drop_object
    ;

drop_object: DROP object_type_name if_exists? object_name_or_identifier cascade_restrict?;

drop_alert: DROP ALERT if_exists? object_name;

drop_connection: DROP CONNECTION if_exists? id_;

drop_database: DROP DATABASE if_exists? id_ cascade_restrict?;

drop_dynamic_table: DROP DYNAMIC TABLE if_exists? object_name;

drop_external_table: DROP EXTERNAL TABLE if_exists? object_name cascade_restrict?;

drop_failover_group: DROP FAILOVER GROUP if_exists? id_;

drop_file_format: DROP FILE FORMAT if_exists? object_name;

drop_function: DROP FUNCTION if_exists? object_name arg_types;

drop_integration: DROP (API | NOTIFICATION | SECURITY | STORAGE)? INTEGRATION if_exists? id_;

drop_managed_account: DROP MANAGED ACCOUNT id_;

drop_masking_policy: DROP MASKING POLICY if_exists? id_;

drop_materialized_view: DROP MATERIALIZED VIEW if_exists? object_name;

drop_network_policy: DROP NETWORK POLICY if_exists? id_;

drop_pipe: DROP PIPE if_exists? object_name;

drop_procedure: DROP PROCEDURE if_exists? object_name arg_types;

drop_replication_group: DROP REPLICATION GROUP if_exists? id_;

drop_resource_monitor: DROP RESOURCE MONITOR if_exists? id_;

drop_role: DROP ROLE if_exists? id_;

drop_row_access_policy: DROP ROW ACCESS POLICY if_exists? id_;

drop_schema: DROP SCHEMA if_exists? schema_name cascade_restrict?;

drop_sequence: DROP SEQUENCE if_exists? object_name cascade_restrict?;

drop_session_policy: DROP SESSION POLICY if_exists? id_;

drop_password_policy: DROP PASSWORD POLICY if_exists? id_;

drop_share: DROP SHARE id_;

drop_stream: DROP STREAM if_exists? object_name;

drop_table: DROP TABLE if_exists? object_name cascade_restrict?;

drop_tag: DROP TAG if_exists? object_name;

drop_task: DROP TASK if_exists? object_name;

drop_user: DROP USER if_exists? id_;

drop_view: DROP VIEW if_exists? object_name;

drop_warehouse: DROP WAREHOUSE if_exists? id_;

cascade_restrict: CASCADE | RESTRICT;

arg_types: '(' data_type_list? ')';

undrop_command: undrop_database | undrop_schema | undrop_table | undrop_tag;

undrop_database: UNDROP DATABASE id_;

undrop_schema: UNDROP SCHEMA schema_name;

undrop_table: UNDROP TABLE object_name;

undrop_tag: UNDROP TAG object_name;

use_command: use_database | use_role | use_schema | use_secondary_roles | use_warehouse;

use_database: USE DATABASE id_;

use_role: USE ROLE id_;

use_schema: USE SCHEMA? schema_name;

use_secondary_roles: USE SECONDARY ROLES (ALL | NONE);

use_warehouse: USE WAREHOUSE id_;

comment_clause: COMMENT '='? string;

if_suspended: IF SUSPENDED;

if_exists: IF EXISTS;

if_not_exists: IF NOT EXISTS;

or_replace: OR REPLACE;

describe: DESC | DESCRIBE;

describe_command
    : describe_alert | describe_database | describe_dynamic_table | describe_event_table | describe_external_table
    | describe_file_format | describe_function | describe_integration | describe_masking_policy
    | describe_materialized_view | describe_network_policy | describe_pipe | describe_procedure | describe_result
    | describe_row_access_policy | describe_schema | describe_search_optimization | describe_sequence
    | describe_session_policy | describe_password_policy | describe_share | describe_stage | describe_stream
    | describe_table | describe_task | describe_transaction | describe_user | describe_view | describe_warehouse
    ;

describe_alert: describe ALERT object_name;

describe_database: describe DATABASE id_;

describe_dynamic_table: describe DYNAMIC TABLE object_name;

describe_event_table: describe EVENT TABLE object_name;

describe_external_table: describe EXTERNAL TABLE object_name (TYPE '=' (COLUMNS | STAGE))?;

describe_file_format: describe FILE FORMAT object_name;

describe_function: describe FUNCTION object_name arg_types;

describe_integration: describe (API | NOTIFICATION | SECURITY | STORAGE)? INTEGRATION id_;

describe_masking_policy: describe MASKING POLICY id_;

describe_materialized_view: describe MATERIALIZED VIEW object_name;

describe_network_policy: describe NETWORK POLICY id_;

describe_pipe: describe PIPE object_name;

describe_procedure: describe PROCEDURE object_name arg_types;

describe_result: describe RESULT (string | LAST_QUERY_ID '(' ')');

describe_row_access_policy: describe ROW ACCESS POLICY id_;

describe_schema: describe SCHEMA schema_name;

describe_search_optimization: describe SEARCH OPTIMIZATION ON object_name;

describe_sequence: describe SEQUENCE object_name;

describe_session_policy: describe SESSION POLICY id_;

describe_password_policy: describe PASSWORD POLICY id_;

describe_share: describe SHARE id_;

describe_stream: describe STREAM object_name;

describe_table: describe TABLE object_name (TYPE '=' (COLUMNS | STAGE))?;

describe_task: describe TASK object_name;

describe_transaction: describe TRANSACTION num;

describe_user: describe USER id_;

describe_view: describe VIEW object_name;

describe_warehouse: describe WAREHOUSE id_;

show_command
    : show_alerts | show_channels | show_columns | show_connections | show_databases
    | show_databases_in_failover_group | show_databases_in_replication_group | show_delegated_authorizations
    | show_dynamic_tables | show_event_tables | show_external_functions | show_external_tables
    | show_failover_groups | show_file_formats | show_functions | show_global_accounts | show_grants
    | show_integrations | show_locks | show_managed_accounts | show_masking_policies | show_materialized_views
    | show_network_policies | show_objects | show_organization_accounts | show_parameters | show_pipes
    | show_primary_keys | show_procedures | show_regions | show_replication_accounts
    | show_replication_databases | show_replication_groups | show_resource_monitors | show_roles
    | show_row_access_policies | show_schemas | show_sequences | show_session_policies
    | show_password_policies | show_shares | show_shares_in_failover_group | show_shares_in_replication_group
    | show_stages | show_streams | show_tables | show_tags | show_tasks | show_transactions
    | show_user_functions | show_users | show_variables | show_views | show_warehouses
    ;

show_alerts: SHOW TERSE? ALERTS like_pattern? in_obj? starts_with? limit_rows?;

show_channels: SHOW CHANNELS like_pattern? in_obj_2?;

show_columns: SHOW COLUMNS like_pattern? in_obj_2?;

show_connections: SHOW CONNECTIONS like_pattern?;

starts_with: STARTS WITH string;

limit_rows: LIMIT num (FROM string)?;

show_databases: SHOW TERSE? DATABASES HISTORY? like_pattern? starts_with? limit_rows?;

show_databases_in_failover_group: SHOW DATABASES IN FAILOVER GROUP id_;

show_databases_in_replication_group: SHOW DATABASES IN REPLICATION GROUP id_;

show_delegated_authorizations: SHOW DELEGATED AUTHORIZATIONS (BY USER id_ | TO SECURITY INTEGRATION id_)?;

show_dynamic_tables: SHOW DYNAMIC TABLES like_pattern? in_obj? starts_with? limit_rows?;

show_event_tables: SHOW TERSE? EVENT TABLES like_pattern? in_obj? starts_with? limit_rows?;

show_external_functions: SHOW EXTERNAL FUNCTIONS like_pattern?;

show_external_tables: SHOW TERSE? EXTERNAL TABLES like_pattern? in_obj? starts_with? limit_rows?;

show_failover_groups: SHOW FAILOVER GROUPS (IN ACCOUNT id_)?;

show_file_formats: SHOW FILE FORMATS like_pattern? in_obj?;

show_functions: SHOW FUNCTIONS like_pattern? in_obj?;

show_global_accounts: SHOW GLOBAL ACCOUNTS like_pattern?;

show_grants: SHOW GRANTS show_grants_opts? | SHOW FUTURE GRANTS IN (SCHEMA schema_name | DATABASE id_);

show_grants_opts
    : ON ACCOUNT
    | ON object_type_name object_name
    | TO (ROLE | USER | SHARE) id_
    | OF (ROLE | SHARE) id_
    ;

show_integrations: SHOW (API | NOTIFICATION | SECURITY | STORAGE)? INTEGRATIONS like_pattern?;

show_locks: SHOW LOCKS (IN ACCOUNT)?;

show_managed_accounts: SHOW MANAGED ACCOUNTS like_pattern?;

show_masking_policies: SHOW MASKING POLICIES like_pattern? in_obj?;

in_obj: IN (ACCOUNT | DATABASE id_? | SCHEMA schema_name?);

in_obj_2: IN (ACCOUNT | DATABASE id_? | SCHEMA schema_name? | TABLE object_name? | VIEW object_name?);

show_materialized_views: SHOW MATERIALIZED VIEWS like_pattern? in_obj?;

show_network_policies: SHOW NETWORK POLICIES;

show_objects: SHOW OBJECTS like_pattern? in_obj?;

show_organization_accounts: SHOW ORGANIZATION ACCOUNTS like_pattern?;

in_for: IN | FOR;

show_parameters
    : SHOW PARAMETERS like_pattern?
      (in_for (SESSION | ACCOUNT | USER id_? | (WAREHOUSE | DATABASE | SCHEMA | TASK) id_? | TABLE object_name))?
    ;

show_pipes: SHOW PIPES like_pattern? in_obj?;

show_primary_keys: SHOW TERSE? PRIMARY KEYS in_obj_2?;

show_procedures: SHOW PROCEDURES like_pattern? in_obj?;

show_regions: SHOW REGIONS like_pattern?;

show_replication_accounts: SHOW REPLICATION ACCOUNTS like_pattern?;

show_replication_databases: SHOW REPLICATION DATABASES like_pattern? (WITH PRIMARY account_identifier '.' id_)?;

show_replication_groups: SHOW REPLICATION GROUPS (IN ACCOUNT id_)?;

show_resource_monitors: SHOW RESOURCE MONITORS like_pattern?;

show_roles: SHOW ROLES like_pattern?;

show_row_access_policies: SHOW ROW ACCESS POLICIES like_pattern? in_obj?;

show_schemas: SHOW TERSE? SCHEMAS HISTORY? like_pattern? (IN (ACCOUNT | DATABASE id_?))? starts_with? limit_rows?;

show_sequences: SHOW SEQUENCES like_pattern? in_obj?;

show_session_policies: SHOW SESSION POLICIES;

show_password_policies: SHOW PASSWORD POLICIES;

show_shares: SHOW SHARES like_pattern?;

show_shares_in_failover_group: SHOW SHARES IN FAILOVER GROUP id_;

show_shares_in_replication_group: SHOW SHARES IN REPLICATION GROUP id_;

show_streams: SHOW STREAMS like_pattern? in_obj?;

show_tables: SHOW TERSE? TABLES HISTORY? like_pattern? in_obj? starts_with? limit_rows?;

show_tags: SHOW TAGS like_pattern? in_obj?;

show_tasks: SHOW TERSE? TASKS like_pattern? in_obj? starts_with? limit_rows?;

show_transactions: SHOW TRANSACTIONS (IN ACCOUNT)?;

show_user_functions: SHOW USER FUNCTIONS like_pattern? in_obj?;

show_users: SHOW TERSE? USERS like_pattern? starts_with? limit_rows?;

show_variables: SHOW VARIABLES like_pattern?;

show_views: SHOW TERSE? VIEWS like_pattern? in_obj? starts_with? limit_rows?;

show_warehouses: SHOW WAREHOUSES like_pattern?;

like_pattern: LIKE string;

account_identifier: id_;

schema_name: (id_ '.')? id_;

object_type
    : ACCOUNT PARAMETERS | DATABASES | INTEGRATIONS | NETWORK POLICIES | RESOURCE MONITORS | ROLES | SHARES | USERS
    | WAREHOUSES
    ;

object_type_list: object_type (',' object_type)*;

tag_value: string;

arg_data_type: data_type;

arg_name: id_;

param_name: id_;

region_group_id: id_;

snowflake_region_id: id_;

string: STRING;

string_list: string (',' string)*;

// IDENTIFIER('name') names an object through a string or a variable.
id_fn: IDENTIFIER '(' (string | VARIABLE | ':' id_) ')';

id_: ID | DOUBLE_QUOTE_ID | keyword | non_reserved_words;

// Keywords that name built-in functions and may still name objects and columns.
keyword
    : AVG | COUNT | MAX | MIN | SUM | LISTAGG | ARRAY_AGG | OBJECT_AGG | MEDIAN | STDDEV | VARIANCE
    | RANK | DENSE_RANK | ROW_NUMBER | PERCENT_RANK | CUME_DIST | NTILE | LEAD | LAG | FIRST_VALUE | LAST_VALUE
    | NTH_VALUE | TRIM | LTRIM | RTRIM | ROUND | FLATTEN | SPLIT_TO_TABLE | EXTRACT | FLOOR | CEIL | TRUNC | TO_DATE
    | TO_CHAR | TO_TIMESTAMP | IFNULL | NVL | NULLIF | CONTAINS | STARTSWITH | ENDSWITH | SUBSTR | SUBSTRING
    | REPLACE | LPAD | RPAD | CHARINDEX | DATEADD | DATEDIFF | TIMEADD | TIMEDIFF | TIMESTAMPADD | TIMESTAMPDIFF
    | NVL2 | SPLIT_PART | CONCAT | CONCAT_WS | COALESCE | GREATEST | LEAST | HASH | ARRAY_CONSTRUCT
    | OBJECT_CONSTRUCT | LAST_QUERY_ID
    ;

non_reserved_words
    : ABORT | ACCESS | ACCOUNTADMIN | ACCOUNTS | ACTION | ADD | ADMIN_NAME | ADMIN_PASSWORD | AFTER | ALERT | ALERTS
    | ALLOWED_ACCOUNTS | ALLOWED_DATABASES | ALLOWED_INTEGRATION_TYPES | ALLOWED_IP_LIST | ALLOWED_SHARES
    | ALLOWED_VALUES | ALLOW_OVERLAPPING_EXECUTION | API | API_INTEGRATION | APPEND_ONLY | APPLY | ASC
    | AUTHORIZATIONS | AUTOINCREMENT | AUTO_COMPRESS | AUTO_REFRESH | AUTO_RESUME | AUTO_SUSPEND | AVRO | AWS_KEY_ID
    | AWS_ROLE | AWS_SECRET_KEY | AWS_TOKEN | AZURE_SAS_TOKEN | AZURE_TENANT_ID | BERNOULLI | BLOCK | BLOCKED_IP_LIST
    | BODY | BREAK | CALLED | CALLER | CASCADE | CHANGE_TRACKING | CHANNELS | CLONE | CLUSTER | CLUSTERING | COLLATE
    | COLUMNS | COMMENT | COMMIT | COMPRESSION | CONDITION | CONNECTION | CONNECTIONS | CONTEXT_HEADERS | CONTINUE
    | COPY | COPY_OPTIONS | CREDENTIALS | CREDIT_QUOTA | CSV | CUBE | CURSOR | CUSTOM | DAILY | DATA | DATABASES
    | DATE | DEFAULT_DDL_COLLATION | DEFERRABLE | DEFERRED | DEFINE | DELEGATED | DESC | DESCRIBE | DIRECTION
    | DIRECTORY | DISABLE | DO | DOWNSTREAM | DYNAMIC | ECONOMY | EDITION | EMAIL | EMPTY | ENABLE | ENABLED
    | ENABLE_QUERY_ACCELERATION | ENCRYPTION | END | END_TIMESTAMP | ENFORCED | ERROR_INTEGRATION | ESCAPE | EVENT
    | EXECUTE | EXECUTION | EXPLAIN | EXTERNAL | EXTERNAL_OAUTH | EXTERNAL_STAGE | FAILOVER | FILE | FILES
    | FILE_FORMAT | FIRST | FIRST_NAME | FOLLOWING | FORCE | FOREIGN | FORMAT | FORMATS | FORMAT_NAME | FREQUENCY
    | FUNCTION | FUNCTIONS | FUTURE | GET | GLOBAL | GRANTS | GROUPING | GROUPS | HEADERS | HISTORY | IDENTITY
    | IGNORE | IMMEDIATE | IMMEDIATELY | IMMUTABLE | IMPLICIT | IMPORT | IMPORTED | INFORMATION | INITIALLY
    | INITIALLY_SUSPENDED | INPUT | INSERT_ONLY | INTEGRATION | INTEGRATIONS | INTERVAL | JAVA | JAVASCRIPT | JSON
    | KEY | KEYS | KMS_KEY_ID | LANGUAGE | LARGE | LAST | LAST_NAME | LINEAR | LIST | LOCAL | LOCATION | LOCKS
    | LOOKER | LOOP | LS | MANAGE | MANAGED | MASKING | MASTER_KEY | MATCH | MATCHED | MATCHES | MATERIALIZED
    | MAX_BATCH_ROWS | MAX_CLUSTER_COUNT | MAX_CONCURRENCY_LEVEL | MEASURES | MEDIUM | MEMOIZABLE | MIN_CLUSTER_COUNT
    | MODE | MODIFIED_AFTER | MODIFY | MONITOR | MONITORS | MONTHLY | MOVE | MUST_CHANGE_PASSWORD | NAME | NETWORK
    | NETWORK_POLICY | NEVER | NEXT | NO | NONE | NOORDER | NORELY | NOTIFICATION | NOTIFICATION_INTEGRATION
    | NOTIFICATION_PROVIDER | NOTIFY | NOTIFY_USERS | NOVALIDATE | NULLS | OAUTH | OAUTH_CLIENT
    | OAUTH_USE_SECONDARY_ROLES | OBJECTS | OBJECT_TYPES | OLD | OMIT | ONE | ONLY | OPERATE | OPTIMIZATION | OPTION
    | ORC | ORGADMIN | OUTBOUND | OUTER | OVERWRITE | OWNER | OWNERSHIP | PARALLEL | PARAMETERS | PARQUET | PARTIAL
    | PARTITION | PASSWORD | PASSWORD_LOCKOUT_TIME_MINS | PASSWORD_MAX_AGE_DAYS | PASSWORD_MAX_LENGTH
    | PASSWORD_MAX_RETRIES | PASSWORD_MIN_LENGTH | PASSWORD_MIN_LOWER_CASE_CHARS | PASSWORD_MIN_NUMERIC_CHARS
    | PASSWORD_MIN_SPECIAL_CHARS | PASSWORD_MIN_UPPER_CASE_CHARS | PAST | PATH | PATTERN | PER | PERCENT | PIPE
    | PIPES | PIPE_EXECUTION_PAUSED | POLICIES | POLICY | PRECEDING | PRECISION | PREFIX | PRIMARY | PRIOR
    | PRIVILEGES | PROCEDURE | PROCEDURES | PUBLIC | PUT | PYTHON | QUERIES | QUERY_ACCELERATION_MAX_SCALE_FACTOR
    | QUEUE | RANGE | READ | RECLUSTER | RECURSIVE | REFERENCES | REFERENCE_USAGE | REFRESH | REFRESH_ON_CREATE
    | REGION | REGIONS | REGION_GROUP | RELY | REMOVE | RENAME | REPEAT | REPEATABLE | REPLICA | REPLICATION
    | REPLICATION_SCHEDULE | REQUEST_TRANSLATOR | RESET | RESOURCE | RESOURCE_MONITOR | RESPECT | RESPONSE_TRANSLATOR
    | RESTRICT | RESULT | RESULTSET | RESUME | RETURNS | REVERSE | RM | ROLE | ROLES | ROLLBACK | ROLLUP
    | RUN_AS_ROLE | SAML2 | SAVE_OLD_URL | SCALA | SCALING_POLICY | SCHEDULE | SCHEMAS | SCIM | SCIM_CLIENT | SEARCH
    | SECONDARY | SECURE | SECURITY | SECURITYADMIN | SEED | SEQUENCE | SEQUENCES | SESSION
    | SESSION_IDLE_TIMEOUT_MINS | SESSION_UI_IDLE_TIMEOUT_MINS | SETS | SHARE | SHARES | SHOW | SHOW_INITIAL_ROWS
    | SIMPLE | SKIP_ | SMALL | SOURCE_COMPRESSION | SQL | STAGE | STAGES | STAGE_COPY_OPTIONS | STAGE_FILE_FORMAT
    | STANDARD | STARTS | START_TIMESTAMP | STATEMENT | STATEMENT_QUEUED_TIMEOUT_IN_SECONDS
    | STATEMENT_TIMEOUT_IN_SECONDS | STORAGE | STORAGE_ALLOWED_LOCATIONS | STORAGE_AWS_ROLE_ARN
    | STORAGE_BLOCKED_LOCATIONS | STORAGE_INTEGRATION | STORAGE_PROVIDER | STREAM | STREAMS | STRICT | SUSPEND
    | SUSPENDED | SUSPEND_IMMEDIATE | SUSPEND_TASK_AFTER_NUM_FAILURES | SWAP | SYNC_PASSWORD | SYSADMIN | SYSTEM
    | TABLEAU_DESKTOP | TABLEAU_SERVER | TABLES | TAG | TAGS | TARGET_LAG | TASK | TASKS | TEMP | TEMPORARY | TERSE
    | TIME | TIMESTAMP | TRANSACTION | TRANSACTIONS | TRANSIENT | TRIGGERS | TRUNCATE | TYPE | UNBOUNDED | UNDROP
    | UNMATCHED | UNSET | UNTIL | URL | USAGE | USE | USER | USERADMIN | USERS
    | USER_TASK_MANAGED_INITIAL_WAREHOUSE_SIZE | USER_TASK_TIMEOUT_MS | USE_ANY_ROLE | VALIDATE | VARIABLES | VARYING
    | VIEWS | VOLATILE | WAREHOUSE | WAREHOUSES | WAREHOUSE_SIZE | WAREHOUSE_TYPE | WEEKLY | WHILE | WITHIN | WORK
    | WRITE | X4LARGE | X5LARGE | X6LARGE | XLARGE | XML | XSMALL | XXLARGE | XXXLARGE | YEARLY
    ;

builtin_function: CURRENT_DATE | CURRENT_TIME | CURRENT_TIMESTAMP | CURRENT_USER | LOCALTIME | LOCALTIMESTAMP;

unary_or_binary_builtin_function: FLOOR | CEIL | TRUNC | TO_DATE | TO_CHAR | TO_TIMESTAMP;

binary_builtin_function: IFNULL | NVL | NULLIF | LEFT | RIGHT | CONTAINS | STARTSWITH | ENDSWITH;

binary_or_ternary_builtin_function: SUBSTR | SUBSTRING | REPLACE | LPAD | RPAD | CHARINDEX;

ternary_builtin_function: DATEADD | DATEDIFF | TIMEADD | TIMEDIFF | TIMESTAMPADD | TIMESTAMPDIFF | NVL2 | SPLIT_PART;

list_function: CONCAT | CONCAT_WS | COALESCE | GREATEST | LEAST | HASH | ARRAY_CONSTRUCT | OBJECT_CONSTRUCT;

pattern: PATTERN '=' string;

column_name: (id_ '.')? id_;

column_list: column_name (',' column_name)*;

column_list_with_comment: column_name (COMMENT string)? (',' column_name (COMMENT string)?)*;

object_name: id_ ('.' '.'? id_)*;

object_name_or_identifier: object_name | id_fn;

num: INT;

expr_list: expr (',' expr)*;

expr_list_sorted: expr asc_desc? (NULLS first_last)? (',' expr asc_desc? (NULLS first_last)?)*;

expr
    : expr '::' data_type
    | expr '[' expr ']'
    | expr ':' full_column_name
    | expr COLLATE string
    | sign expr
    | expr ('*' | '/' | '%') expr
    | expr ('+' | '-' | '||') expr
    | expr comparison_operator (ALL | ANY | SOME) '(' subquery ')'
    | expr comparison_operator expr
    | expr IS NOT? DISTINCT FROM expr
    | expr IS null_not_null
    | expr NOT? IN '(' (subquery | expr_list) ')'
    | expr NOT? (LIKE | ILIKE) (ANY | ALL) '(' expr_list ')'
    | expr NOT? (LIKE | ILIKE | RLIKE | REGEXP) expr (ESCAPE expr)?
    | expr NOT? BETWEEN expr AND expr
    | NOT expr
    | expr AND expr
    | expr OR expr
    | PRIOR expr
    | primitive_expression
    | case_expression
    | iff_expr
    | cast_expr
    | try_cast_expr
    | trim_expression
    | round_expr
    | function_call
    | json_literal
    | arr_literal
    | predicate
    | bracket_expression
    | full_column_name
    ;

iff_expr: IFF '(' search_condition ',' expr ',' expr ')';

trim_expression: (TRIM | LTRIM | RTRIM) '(' expr (',' string)? ')';

try_cast_expr: TRY_CAST '(' expr AS data_type ')';

cast_expr: CAST '(' expr AS data_type ')';

json_literal: '{' (kv_pair (',' kv_pair)*)? '}';

kv_pair: string ':' value;

value: expr;

arr_literal: '[' (value (',' value)*)? ']';

data_type_size: num;

data_type: id_ (PRECISION | VARYING)? ('(' data_type_size (',' data_type_size)? ')')?;

primitive_expression: literal | DEFAULT | ':' id_ | '?' | VARIABLE;

order_by_expr: ORDER BY expr_list_sorted;

asc_desc: ASC | DESC;

over_clause
    : OVER '(' partition_by? (order_by_expr ((row_rows | RANGE) (BETWEEN
      (UNBOUNDED (PRECEDING | FOLLOWING) | CURRENT ROW | expr (PRECEDING | FOLLOWING)) AND)?
      (UNBOUNDED (PRECEDING | FOLLOWING) | CURRENT ROW | expr (PRECEDING | FOLLOWING)))?)? ')'
    ;

function_call
    : ranking_windowed_function
    | aggregate_function over_clause?
    | builtin_function ('(' expr? ')')?
    | unary_or_binary_builtin_function '(' expr (',' expr)? ')'
    | binary_builtin_function '(' expr ',' expr ')'
    | binary_or_ternary_builtin_function '(' expr ',' expr (',' expr)? ')'
    | ternary_builtin_function '(' expr ',' expr ',' expr ')'
    | list_function '(' expr_list ')'
    | EXTRACT '(' id_ FROM expr ')'
    | object_name '(' (expr_list | param_assoc_list)? ')' over_clause?
    ;

param_assoc_list: param_assoc (',' param_assoc)*;

param_assoc: id_ '=>' expr;

ignore_or_repect_nulls: (IGNORE | RESPECT) NULLS;

ranking_windowed_function
    : (RANK | DENSE_RANK | ROW_NUMBER | PERCENT_RANK | CUME_DIST) '(' ')' over_clause
    | NTILE '(' expr ')' over_clause
    | (LEAD | LAG | FIRST_VALUE | LAST_VALUE | NTH_VALUE) '(' expr_list ')' ignore_or_repect_nulls? over_clause
    ;

aggregate_function
    : (AVG | COUNT | MAX | MIN | SUM | LISTAGG | ARRAY_AGG | OBJECT_AGG | MEDIAN | STDDEV | VARIANCE)
      '(' ((DISTINCT | ALL)? expr_list | '*') ')' (WITHIN GROUP '(' order_by_clause ')')?
    ;

literal
    : string
    | num
    | FLOAT
    | true_false
    | NULL
    | (DATE | TIME | TIMESTAMP) string
    | INTERVAL string
    ;

sign: '+' | '-';

full_column_name: (id_ '.')* (id_ | column_position);

bracket_expression: '(' expr_list ')' | '(' subquery ')';

case_expression
    : CASE expr switch_section+ (ELSE expr)? END
    | CASE switch_search_condition_section+ (ELSE expr)? END
    ;

switch_search_condition_section: WHEN search_condition THEN expr;

switch_section: WHEN expr THEN expr;

query_statement
    : with_expression? (select_statement | '(' query_statement ')') union_statement* order_by_clause? limit_clause?
    ;

with_expression: WITH RECURSIVE? common_table_expression (',' common_table_expression)*;

common_table_expression: id_ ('(' column_list ')')? AS '(' subquery ')';

select_statement
    : select_clause select_optional_clauses limit_clause?
    | select_top_clause select_optional_clauses
    ;

set_operators: UNION (ALL | DISTINCT)? | EXCEPT | MINUS | INTERSECT;

// The set-operator branch: each operator with the query it joins on.
union_statement: set_operators (select_statement | '(' query_statement ')');

select_optional_clauses
    : into_clause? from_clause? where_clause? group_by_clause? having_clause? qualify_clause? order_by_clause?
    ;

select_clause: SELECT select_list_no_top;

select_top_clause: SELECT select_list_top;

select_list_no_top: all_distinct? select_list;

select_list_top: all_distinct? top_clause select_list;

select_list: select_list_elem (',' select_list_elem)*;

select_list_elem: column_elem_star | column_elem as_alias? | expression_elem as_alias?;

column_elem_star: (object_name_or_alias '.')? '*';

column_elem: (object_name_or_alias '.')? (column_name | column_position);

object_name_or_alias: object_name | alias;

as_alias: AS? alias;

expression_elem: expr;

column_position: POSITION_REF;

all_distinct: ALL | DISTINCT;

top_clause: TOP num;

into_clause: INTO var_list;

var_list: var (',' var)*;

var: ':' id_;

from_clause: FROM table_sources;

table_sources: table_source (',' table_source)*;

table_source: table_source_item_joined;

table_source_item_joined: object_ref join_clause*;

object_ref
    : object_name at_before? changes? match_recognize? pivot_unpivot? as_alias? sample?
    | object_name as_alias? START WITH search_condition CONNECT BY prior_list
    | TABLE '(' object_name '(' (expr_list | param_assoc_list)? ')' ')' as_alias? column_alias_list_in_brackets?
    | values_table as_alias? column_alias_list_in_brackets?
    | LATERAL? '(' subquery ')' pivot_unpivot? as_alias? column_alias_list_in_brackets?
    | LATERAL? (flatten_table | splited_table) as_alias?
    | named_stage ('(' param_assoc_list ')')? as_alias?
    ;

flatten_table_option: (PATH | OUTER | RECURSIVE | MODE) '=>' expr;

flatten_table: FLATTEN '(' (INPUT '=>')? expr (',' flatten_table_option)* ')';

splited_table: SPLIT_TO_TABLE '(' expr ',' expr ')';

prior_list: prior_item (AND prior_item)*;

prior_item: PRIOR? id_ '=' PRIOR? id_;

outer_join: (LEFT | RIGHT | FULL) OUTER?;

join_type: INNER | outer_join;

join_clause
    : join_type? JOIN object_ref (ON search_condition | USING '(' column_list ')')?
    | NATURAL outer_join? JOIN object_ref
    | CROSS JOIN object_ref
    ;

at_before
    : AT '(' (TIMESTAMP | OFFSET | STATEMENT | STREAM) '=>' expr ')'
    | BEFORE '(' STATEMENT '=>' string ')'
    ;

end: END '(' (TIMESTAMP | OFFSET | STATEMENT) '=>' expr ')';

changes: CHANGES '(' INFORMATION '=>' default_append_only ')' at_before end?;

default_append_only: DEFAULT | APPEND_ONLY;

partition_by: PARTITION BY expr_list;

alias: id_;

expr_alias_list: expr AS? alias (',' expr AS? alias)*;

measures: MEASURES expr_alias_list;

match_opts: SHOW EMPTY MATCHES | OMIT EMPTY MATCHES | WITH UNMATCHED ROWS;

row_match: ONE ROW PER MATCH | ALL ROWS PER MATCH match_opts?;

first_last: FIRST | LAST;

symbol: id_;

after_match: AFTER MATCH SKIP_ (PAST LAST ROW | TO NEXT ROW | TO first_last? symbol);

symbol_list: symbol AS search_condition (',' symbol AS search_condition)*;

define: DEFINE symbol_list;

match_recognize
    : MATCH_RECOGNIZE '(' partition_by? order_by_clause? measures? row_match? after_match?
      PATTERN '(' (symbol ('*' | '+' | '?')?)+ ')' define ')'
    ;

pivot_unpivot
    : PIVOT '(' function_call FOR column_name IN '(' expr_list ')' ')'
    | UNPIVOT '(' column_name FOR column_name IN '(' column_list ')' ')'
    ;

column_alias_list_in_brackets: '(' id_ (',' id_)* ')';

expr_list_in_parentheses: '(' expr_list ')';

values_table: '(' values_table_body ')' | values_table_body;

values_table_body: VALUES expr_list_in_parentheses (',' expr_list_in_parentheses)*;

sample_method: BERNOULLI | ROW | SYSTEM | BLOCK;

repeatable_seed: (REPEATABLE | SEED) '(' num ')';

sample_opts: '(' num ROWS? ')' repeatable_seed?;

sample: (SAMPLE | TABLESAMPLE) sample_method? sample_opts;

search_condition: expr;

comparison_operator: '=' | '>' | '<' | '<=' | '>=' | '<>' | '!=';

null_not_null: NOT? NULL;

subquery: query_statement;

predicate: EXISTS '(' subquery ')';

where_clause: WHERE search_condition;

group_by_elem: expr;

group_by_list: group_by_elem (',' group_by_elem)*;

group_by_clause: GROUP BY ((CUBE | ROLLUP | GROUPING SETS) '(' group_by_list ')' | ALL | group_by_list);

having_clause: HAVING search_condition;

qualify_clause: QUALIFY expr;

order_item: expr asc_desc? (NULLS first_last)?;

order_by_clause: ORDER BY order_item (',' order_item)*;

row_rows: ROW | ROWS;

first_next: FIRST | NEXT;

limit_clause
    : LIMIT expr (OFFSET expr)?
    | (OFFSET expr row_rows?)? FETCH first_next? expr row_rows? ONLY?
    ;

round_mode: string;

round_expr: ROUND '(' expr (',' expr (',' round_mode)?)? ')';
