-- Storage tables of the Qlik Sense programs (qliksense), as the entities map them.
-- Every inventory table starts with the columns of QlikSenseInventoryObject; children carry the id of their parent.

CREATE TABLE IF NOT EXISTS t_engine_info (
    object_id text PRIMARY KEY, object_name text, object_source_name text NOT NULL, session_id text NOT NULL,
    load_datetm timestamp NOT NULL, internal_id text, file_path text,
    version text, qv_version text, os_name text, os_version text, url text, rerun boolean
);

CREATE TABLE IF NOT EXISTS t_function_info (
    object_id text PRIMARY KEY, object_name text, object_source_name text NOT NULL, session_id text NOT NULL,
    load_datetm timestamp NOT NULL, internal_id text, file_path text,
    function_group text, signature text, engine_id text
);

CREATE TABLE IF NOT EXISTS t_stream_info (
    object_id text PRIMARY KEY, object_name text, object_source_name text NOT NULL, session_id text NOT NULL,
    load_datetm timestamp NOT NULL, internal_id text, file_path text,
    engine_id text
);

CREATE TABLE IF NOT EXISTS t_application_info (
    object_id text PRIMARY KEY, object_name text, object_source_name text NOT NULL, session_id text NOT NULL,
    load_datetm timestamp NOT NULL, internal_id text, file_path text,
    load_script text, last_reload_time timestamp, created_date timestamp, modified_date timestamp,
    publish_time timestamp, published boolean, stream_name text, stream_internal_id text, web_server text,
    owner text, inaccessible boolean,
    parsing_status text NOT NULL, parsing_error_count integer NOT NULL DEFAULT 0,
    sql_parsing_error_count integer NOT NULL DEFAULT 0,
    sql_statement_count integer, load_statement_count integer, select_statement_count integer,
    union_statement_count integer, map_statement_count integer, variable_statement_count integer,
    declare_statement_count integer, connect_statement_count integer, tab_statement_count integer,
    control_flow_statement_count integer, call_statement_count integer, do_loop_statement_count integer,
    for_statement_count integer, for_each_statement_count integer, if_statement_count integer,
    sub_statement_count integer, switch_case_statement_count integer, exit_script_statement_count integer,
    input_tables text, input_urls text, input_residents text, output_residents text, input_files text,
    output_files text, connections text, tabs text
);

CREATE TABLE IF NOT EXISTS t_sheet_info (
    object_id text PRIMARY KEY, object_name text, object_source_name text NOT NULL, session_id text NOT NULL,
    load_datetm timestamp NOT NULL, internal_id text, file_path text,
    created_date timestamp, modified_date timestamp, publish_time timestamp, published boolean, approved boolean,
    application_id text
);

CREATE TABLE IF NOT EXISTS t_component_info (
    object_id text PRIMARY KEY, object_name text, object_source_name text NOT NULL, session_id text NOT NULL,
    load_datetm timestamp NOT NULL, internal_id text, file_path text,
    type text, orientation text, title text, horizontal_alignment text, vertical_alignment text,
    fields text, field_labels text, auto_sort boolean, reverse_sort boolean, others_label text,
    extension_name text, extension_version text, extension_third_party boolean,
    sheet_id text, parent_id text
);

CREATE TABLE IF NOT EXISTS t_dimension_info (
    object_id text PRIMARY KEY, object_name text, object_source_name text NOT NULL, session_id text NOT NULL,
    load_datetm timestamp NOT NULL, internal_id text, file_path text,
    fields text, field_labels text, auto_sort boolean, reverse_sort boolean, others_label text,
    component_id text, excluded_component_id text
);

CREATE TABLE IF NOT EXISTS t_measure_info (
    object_id text PRIMARY KEY, object_name text, object_source_name text NOT NULL, session_id text NOT NULL,
    load_datetm timestamp NOT NULL, internal_id text, file_path text,
    definition text, expressions text, auto_sort boolean,
    component_id text, excluded_component_id text
);
-- Excluded dimensions and measures join on a column of their own, also in tables made before it.
ALTER TABLE t_dimension_info ADD COLUMN IF NOT EXISTS excluded_component_id text;
ALTER TABLE t_measure_info ADD COLUMN IF NOT EXISTS excluded_component_id text;

CREATE TABLE IF NOT EXISTS t_connection_info (
    object_id text PRIMARY KEY, object_name text, object_source_name text NOT NULL, session_id text NOT NULL,
    load_datetm timestamp NOT NULL, internal_id text, file_path text,
    connection_string text, type text, modified_date text,
    application_id text
);

CREATE TABLE IF NOT EXISTS t_media_info (
    object_id text PRIMARY KEY, object_name text, object_source_name text NOT NULL, session_id text NOT NULL,
    load_datetm timestamp NOT NULL, internal_id text, file_path text,
    url text,
    application_id text
);

CREATE TABLE IF NOT EXISTS t_resident_info (
    object_id text PRIMARY KEY, object_name text, object_source_name text NOT NULL, session_id text NOT NULL,
    load_datetm timestamp NOT NULL, internal_id text, file_path text,
    fields text, tags text, row_numbers integer,
    application_id text
);

CREATE TABLE IF NOT EXISTS t_lineage_info (
    object_id text PRIMARY KEY, object_name text, object_source_name text NOT NULL, session_id text NOT NULL,
    load_datetm timestamp NOT NULL, internal_id text, file_path text,
    origin_of_data text, script_statement text,
    parsing_status text NOT NULL, parsing_error_count integer NOT NULL DEFAULT 0,
    sql_parsing_error_count integer NOT NULL DEFAULT 0,
    input_tables text, input_urls text, input_residents text, output_residents text, input_files text,
    output_files text,
    application_id text
);

-- Usage per month is written as JSON text by JpaJsonMapConverter.
CREATE TABLE IF NOT EXISTS t_usage_statistics (
    object_source_name text NOT NULL, session_id text NOT NULL, object_id text NOT NULL,
    internal_id text, file_path text, stream_name text, object_name text, usage_by_months text,
    total integer, last_used_month integer, load_datetm timestamp,
    PRIMARY KEY (object_source_name, session_id, object_id)
);
