/*
 * String constants that name database and scripting technologies. SQL Server and PostgreSQL each
 * have two forms: a short lowercase key plus a second spelling, which is a display name for SQL
 * Server.
 */
package com.epam.dataflowanalyzer.commons.core;

public final class Technology {

    public static final String MSSQL = "mssql";
    public static final String SQL_SERVER = "SQL Server";

    public static final String POSTGRES = "postgres";
    public static final String POSTGRESQL = "postgresql";

    public static final String DB2 = "db2";

    public static final String ORACLE = "oracle";

    public static final String CLICKHOUSE = "clickhouse";

    public static final String EXASOL = "exasol";

    public static final String REDSHIFT = "redshift";

    public static final String SNOWFLAKE = "snowflake";

    public static final String NETEZZA = "netezza";

    public static final String LUA = "lua";

}
