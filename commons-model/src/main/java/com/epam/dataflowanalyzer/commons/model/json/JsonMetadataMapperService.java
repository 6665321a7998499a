/*
 * Reads and writes metadata objects as JSON files through one shared mapper. Every read or write
 * that hits an IOException rethrows it wrapped in a JsonMetadataMapperException, which callers see
 * as an unchecked failure. Each write picks a filter provider for that call. By default the
 * content property is dropped from beans that use the ignore-source-content filter.
 */
package com.epam.dataflowanalyzer.commons.model.json;

import com.epam.dataflowanalyzer.commons.model.DatabaseInstance;
import com.epam.dataflowanalyzer.commons.model.json.exception.JsonMetadataMapperException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.ser.FilterProvider;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.File;
import java.io.IOException;

import org.springframework.stereotype.Service;

@Service
public class JsonMetadataMapperService {
    /**
     * Shared by all calls. The mapper is never reconfigured after it is built. The java.time module writes and
     * reads the load dates of the metadata.
     */
    private static final ObjectMapper jsonMapper = JsonMapper.builder().addModule(new JavaTimeModule()).build();

    public DatabaseInstance readDatabaseMetadata(final String pathname) {
        return read(pathname, DatabaseInstance.class);
    }

    /**
     * Writes with source content left out, which holds unless a caller passes false to the
     * three-argument overload.
     */
    public <T> void write(final T databaseMetadata, final String pathname) {
        write(databaseMetadata, pathname, true);
    }

    public <T> void write(final T databaseMetadata, final String pathname, final boolean ignoreSourceContent) {
        try {
            jsonWriter(ignoreSourceContent).writeValue(new File(pathname), databaseMetadata);
        } catch (final IOException e) {
            throw new JsonMetadataMapperException("Database metadata serialization to JSON file failed", e);
        }
    }

    public <T> T read(final String pathname, final Class<T> clazz) {
        try {
            return jsonMapper.readValue(new File(pathname), clazz);
        } catch (final IOException e) {
            throw new JsonMetadataMapperException("Database metadata deserialization from JSON file failed", e);
        }
    }

    /**
     * Passing false still needs a provider. With failOnUnknownId off, a bean that names the
     * ignore-source-content filter is written in full instead of failing for want of a registered
     * filter.
     */
    private ObjectWriter jsonWriter(final boolean ignoreSourceContent) {
        return ignoreSourceContent
            ? jsonMapper.writer(ignoreSourceContent())
            : jsonMapper.writer(new SimpleFilterProvider().setFailOnUnknownId(false));
    }

    private FilterProvider ignoreSourceContent() {
        // serializeAllExcept keeps every property but content, and only beans whose filter id is
        // ignore-source-content are affected.
        return new SimpleFilterProvider().addFilter("ignore-source-content", SimpleBeanPropertyFilter.serializeAllExcept("content"));
    }
}
