package com.epam.dataflowanalyzer.commons.statistics.service;

import com.epam.dataflowanalyzer.commons.statistics.mapper.UsageStatisticsMapper;
import com.epam.dataflowanalyzer.commons.statistics.model.UsageStatistics;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.springframework.stereotype.Service;

/**
 * Loads the usage statistics from the file system from csv formatted files within the given directory.
 */
@Service
@RequiredArgsConstructor
public class UsageStatisticsFileService {

    private static final String DOT_CSV = ".csv";

    private final UsageStatisticsMapper mapper;

    /**
     * Read all the usage statistics from csv files into batches.
     *
     * @param directory location of the csv files
     * @param separator csv separator
     * @param <T>       related usage statistics
     * @return batches of files with the usage statistics
     */
    public <T extends UsageStatistics> List<List<T>> readCsvFilesAsBatches(String directory, String separator) {
        // Each file becomes its own inner list, so a file with only a header still adds an empty
        // batch.
        return getUsageStatisticsFiles(directory).stream()
                .map(csvFilePath -> this.<T>getEntitiesFromCsvFile(csvFilePath, separator))
                .collect(Collectors.toList());
    }

    /**
     * Read all the usage statistics from csv files as a single list.
     *
     * @param directory location of the csv files
     * @param separator csv separator
     * @param <T>       related usage statistics
     * @return single batch of usage statistics
     */
    public <T extends UsageStatistics> List<T> readCsvFilesAsSingle(final String directory, final String separator) {
        // All files' rows end up in one list, concatenated in the order the file set yields them.
        return getUsageStatisticsFiles(directory).stream()
                .flatMap(csvFilePath -> this.<T>getEntitiesFromCsvFile(csvFilePath, separator).stream())
                .collect(Collectors.toList());
    }

    /**
     * Parsing IOExceptions are rethrown unchecked, which lets the stream lambdas call this method
     * directly.
     */
    @SneakyThrows
    @SuppressWarnings("unchecked")
    private <T extends UsageStatistics> List<T> getEntitiesFromCsvFile(Path csvFilePath, String separator) {
        // The cast to T is unchecked, so a mapper returning another type only fails where the
        // caller reads the element.
        // The parser, and the file's reader with it, is closed once the rows are collected.
        try (CSVParser iterable = getIterator(csvFilePath, separator)) {
            // the first record is consumed as the header, the remaining ones are data rows
            List<String> headers = iterable.iterator().hasNext() ? iterable.iterator().next().toList() : List.of();
            return StreamSupport.stream(iterable.spliterator(), false)
                    .map(csvRow -> (T) mapper.map(headers, csvRow.toList(), csvFilePath))
                    .collect(Collectors.toList());
        }
    }

    /**
     * A Set gives no defined file order. Files.walk also descends into subdirectories, and the
     * ".csv" suffix match is case-sensitive.
     */
    private Set<Path> getUsageStatisticsFiles(String dir) {
        try (Stream<Path> stream = Files.walk(Paths.get(dir))) {
            return stream.filter(file -> !Files.isDirectory(file))
                    .filter(p -> p.toString().endsWith(DOT_CSV))
                    .collect(Collectors.toSet());
        } catch (IOException e) {
            // Rethrown unchecked so callers running stream pipelines need no checked exception
            // handling.
            throw new RuntimeException(e);
        }
    }

    private CSVParser getIterator(Path path, String separator) throws IOException {
        return CSVFormat.DEFAULT.builder()
                .setDelimiter(separator)
                .setSkipHeaderRecord(false)
                .build().parse(Files.newBufferedReader(path));
    }

}
