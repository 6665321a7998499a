-- Run-log tables of commons-logging (PostgreSQL), as its entities in commons.logging.model map them.
-- Ids are UUIDs written as text; text columns hold whole stack traces.
SET client_min_messages = warning;

CREATE TABLE IF NOT EXISTS t_app_operation_process_log (
    log_id                  varchar(36) PRIMARY KEY,
    object_source_name      text,
    session_id              varchar(36),
    process_run_id          integer NOT NULL,
    process_name            text,
    process_description     text,
    process_start_datetm    timestamp,
    process_end_datetm      timestamp,
    process_run_status_name text,
    error_message           text
);

CREATE TABLE IF NOT EXISTS t_app_error_info (
    object_id             varchar(36) PRIMARY KEY,
    object_name           text,
    object_source_name    text NOT NULL,
    session_id            varchar(36) NOT NULL,
    error_datetm          timestamp NOT NULL,
    error_message         text,
    additional_error_info json
);

CREATE TABLE IF NOT EXISTS t_app_system_mapping (
    session_id        varchar(36) NOT NULL,
    system_name       text NOT NULL,
    source_name       text NOT NULL,
    technology        text NOT NULL,
    version           text,
    connection_string text,
    create_datetm     timestamp,
    PRIMARY KEY (session_id, system_name, source_name)
);

CREATE TABLE IF NOT EXISTS t_app_access_checker (
    object_id        varchar(36) PRIMARY KEY,
    session_id       varchar(36),
    table_name       text,
    full_object_name text,
    is_mandatory     boolean,
    status           text,
    db_name          text,
    error_message    text
);

-- Per source, the session of its latest completed run: @SystemMapping writes the mapping row only
-- when the run's method returns, stamped with the session start.
CREATE OR REPLACE VIEW v_app_last_run AS
SELECT DISTINCT ON (source_name) source_name AS object_source_name, session_id
FROM t_app_system_mapping
ORDER BY source_name, create_datetm DESC NULLS LAST;
