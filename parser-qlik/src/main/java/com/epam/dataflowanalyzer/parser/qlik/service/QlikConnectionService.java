package com.epam.dataflowanalyzer.parser.qlik.service;

/**
 * Gives the driver of a connection, which picks the SQL processor for the SQL statements that
 * follow a CONNECT statement. Both methods return null when no driver is known.
 */
public interface QlikConnectionService {

    String getConnectionDriverByName(String name);

    String getDriverFromConnectionString(String connectionString);
}
