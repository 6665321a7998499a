/*
 * Resolves the driver name of a stored connection. The repository returns the newest record for a
 * connection name, and that record's connection string is scanned for a driver key. The result is
 * null when either the record or the key is missing.
 */
package com.epam.dataflowanalyzer.qliksense.service;

import com.epam.dataflowanalyzer.parser.qlik.service.QlikConnectionService;
import com.epam.dataflowanalyzer.qliksense.repository.ConnectionInfoRepository;

import java.util.regex.Pattern;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class ConnectionService implements QlikConnectionService {

    private static final Logger log = LoggerFactory.getLogger(ConnectionService.class);

    /**
     * Captures the word characters after "driver=", so "host=x;driver=odbc;port=1" yields "odbc".
     * Matching is case-sensitive and stops at the first non-word character such as ";" or "-".
     */
    private static final Pattern DRIVER_PATTERN = Pattern.compile("driver=(\\w+)");

    private final ConnectionInfoRepository connectionRepository;

    public String getConnectionDriverByName(String name) {
        // When several records share the name, only the one with the latest load timestamp is
        // used.
        return connectionRepository.findFirstByObjectNameOrderByLoadDatetmDesc(name)
                .map(connection -> getDriverFromConnectionString(connection.getConnectionString()))
                .orElse(null);
    }

    public String getDriverFromConnectionString(String connectionString) {
        // Only the first match counts when the string holds several driver entries.
        return DRIVER_PATTERN.matcher(connectionString).results()
                .map(result -> result.group(1))
                .findFirst()
                .orElse(null);
    }
}
