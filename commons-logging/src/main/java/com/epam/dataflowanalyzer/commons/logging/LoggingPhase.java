/*
 * Lists the process phases that can be logged, each with a numeric id and a readable description
 * returned by getName. Ids are not unique and do not follow declaration order: 0 is shared by
 * INIT_SESSION and CLOSE_SESSION, 4 by READ_NOT_MANDATORY_META_INFO and READ_MANDATORY_META_INFO,
 * and 29 by PARSE_POWERBI_FILES and REST_POWERBI, while 5 and 31 are unused.
 */
package com.epam.dataflowanalyzer.commons.logging;

public enum LoggingPhase {

    INIT_SESSION(0, "Init session"),
    CLOSE_SESSION(0, "Close session"),
    READ_TABLES(1, "Tables inventory"),
    READ_VIEWS(2, "Views inventory"),
    READ_ROUTINE(3, "Routine inventory"),
    READ_NOT_MANDATORY_META_INFO(4, "Read not mandatory meta info"),
    READ_METADATA_AND_SAVE(6, "Parse meta data like view,routine and etc"),
    PARSE_LINEAGE_DIRECT_META_DATA_AND_SAVE(7, "Parse lineage direct meta data like view,routine and etc"),
    PARSE_LINEAGE_EXPORT_META_DATA_AND_SAVE(8, "Parse lineage export meta data like view,routine and etc"),
    PARSE_LINEAGE_IMPORT_META_DATA_AND_SAVE(9, "Parse lineage import meta data like view,routine and etc"),
    SAVE_META_TABLES_INFO(10, "Save meta tables information"),
    EXPORT_DATA_TO_CSV(11, "Export mysql tables to csv"),
    PARSE_MICROSTRATEGY_FILES(12, "Parse Microstrategy files"),
    IMPORT_DATA_TO_INVENTORY_TABLES(13, "Import cvs files to inventory tables"),
    PARSE_SSRS_FILES(14, "Parse RDL/CSV files"),
    READ_TABLE_MONITOR_METRICS_META_INFO(15, "Read table monitor metrics meta info"),
    READ_CONSTRAINTS_META_INFO(16, "Read table constraints meta info"),
    PARSE_ETL_WORKFLOW_FILES(17, "Parse ETL workflow files"),
    PARSE_SSAS_INVENTORY(18, "Parse SSAS inventory"),
    PARSE_SSIS_FILES(19, "Parse SSIS files"),
    /**
     * RUN_SERVICE_MSTR and RUN_SERVICE_MSSQL share the same description, so the description alone
     * cannot tell them apart.
     */
    RUN_SERVICE_MSTR(20, "Creating console java parameters"),
    RUN_SERVICE_MSSQL(21, "Creating console java parameters"),
    SAVE_SYSTEM_MAPPING(22, "Saving session to system mapping"),
    RUN_BULK_DB(23, "Run bulk for DB"),
    RUN_BULK_MICROSTRATEGY(24, "Run bulk for Microstrategy"),
    /**
     * Declared after id 24 although its id is 4, so ordinal() and compareTo order differ from id
     * order.
     */
    READ_MANDATORY_META_INFO(4, "Read mandatory meta info"),
    PARSE_TALEND_FILES(25, "Parse Talend files"),
    START_EXPORT_TO_EXCEL(26, "Excel service started"),
    PARSE_QLIKVIEW_FILES(27, "Parse QlikView files"),
    SAVE_PARSING_ERRORS(28, "There are errors during inventory process. See application specific logs"),
    PARSE_POWERBI_FILES(29, "Parse `PowerBi` files"),
    REST_POWERBI(29, "Download power-bi data using rest"),
    PARSE_ATHENA(30, "Parse `Athena` files"),
    DATASTAGE_INVENTORY(32, "Parse datastage files"),
    READ_HIVE_METADATA(33, "Read Hive metadata"),
    RUN_BULK_DATASTAGE(34, "Run bulk for datastage"),
    READ_META_DATA_BINARY(35, "Read binary meta info"),
    PARSE_METADATA(36, "Parse metadata"),
    RUN_BULK_DB_PARSER(37, "Run bulk for DB Parser"),
    PARSE_QLIKSENSE_ENGINE(38, "Parse QlikSense engine"),
    READ_DATABASE_SPECIFIC_META(39, "Read database specific meta info"),
    PARSE_SAP_BO(40, "Parse SAP Business Objects"),
    EXTRACT_METADATA(41,"Extract entities metadata"),
    RUN_BULK_DB_ENTITY_EXTRACTOR(42, "Run bulk for DB Entity extractor"),
    PARSE_TABLEAU(43, "Parse Tableau"),
    REST_TABLEAU(44, "Download 'Tableau' files"),
    RUN_BULK_TABLEAU(45, "Run bulk for Tableau"),
    READ_HIVE_SCRIPTS(46, "Read Hive scripts"),
    PARSE_HIVE_SCRIPTS(47, "Parse Hive scripts"),
    READ_IMPALA_METADATA(48, "Read Impala metadata");

    /**
     * Not a key: mapping an id back to a constant is ambiguous for ids 0, 4 and 29.
     */
    private final int id;
    private final String name;

    LoggingPhase(final int id, final String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the description given to the constructor, not the constant name that Enum.name()
     * gives, for example "Tables inventory" for READ_TABLES.
     */
    public String getName() {
        return name;
    }

}
