/*
 * JPA converter that stores a SnapshotType as JSON text. JSON-mode snapshots are written directly,
 * with polymorphic type properties. Other modes wrap their object in a new SnapshotType of the
 * same mode: the object is Java-serialized, deflate-compressed and Base64-encoded. Reading
 * reverses those steps in the opposite order. A null or blank column reads back as an empty
 * JSON-mode snapshot.
 */
package com.epam.dataflowanalyzer.commons.model.converter;

import com.epam.dataflowanalyzer.commons.core.utils.CompressionUtils;
import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.snapshot.SnapshotMode;
import com.epam.dataflowanalyzer.commons.model.snapshot.SnapshotType;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.jsontype.BasicPolymorphicTypeValidator;
import com.fasterxml.jackson.databind.jsontype.PolymorphicTypeValidator;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.io.Serializable;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.zip.Deflater;

import lombok.SneakyThrows;

import org.apache.commons.lang3.SerializationUtils;

@Converter
public class SnapshotConverter implements AttributeConverter<SnapshotType<?>, String> {

    /**
     * Default typing only accepts subtypes whose class names start with the java.util package or
     * the package of DatabaseInventoryObject. Any other type id in stored JSON fails to
     * deserialize.
     */
    private static final PolymorphicTypeValidator ptv = BasicPolymorphicTypeValidator.builder()
            .allowIfSubType(Collection.class.getPackageName())
            .allowIfSubType(DatabaseInventoryObject.class.getPackageName())
            .build();

    /**
     * NON_FINAL default typing writes a type property into non-final values, so stored JSON can
     * rebuild the concrete types held inside a snapshot.
     */
    private static final ObjectMapper mapper = JsonMapper.builder()
            .activateDefaultTyping(ptv, ObjectMapper.DefaultTyping.NON_FINAL, JsonTypeInfo.As.PROPERTY)
            .build();

    @Override
    @SneakyThrows
    public String convertToDatabaseColumn(final SnapshotType<?> snapshot) {
        final SnapshotMode mode = snapshot.getMode();
        if (mode.equals(SnapshotMode.JSON)) {
            return mapper.writeValueAsString(snapshot);
        }
        // Non-JSON modes store the Java-serialized object compressed and Base64-encoded
        final byte[] bytes = CompressionUtils.compress(SerializationUtils.serialize((Serializable) snapshot.getObject()), Deflater.BEST_COMPRESSION);
        // The wrapper's object is now the Base64 text, so the column is still JSON and keeps the
        // mode readable on load.
        return mapper.writeValueAsString(SnapshotType.of(mode, Base64.getEncoder().encodeToString(bytes)));
    }

    @Override
    @SneakyThrows
    public SnapshotType<?> convertToEntityAttribute(final String dbData) {
        // A blank or missing column becomes an empty JSON-mode snapshot instead of null.
        if (dbData == null || dbData.trim().isEmpty()) {
            return SnapshotType.of(SnapshotMode.JSON, Collections.emptyMap());
        }
        // Reading into the raw SnapshotType class is enough, because the type properties written
        // on save tell Jackson the concrete types.
        final SnapshotType<?> snapshot = mapper.readValue(dbData, SnapshotType.class);
        final SnapshotMode mode = snapshot.getMode();
        if (mode.equals(SnapshotMode.JSON)) {
            return snapshot;
        }
        // For non-JSON modes the object is the Base64 string stored on save. Decoding,
        // decompressing and Java deserialization undo the save steps in reverse order.
        final byte[] decodedBytes = Base64.getDecoder().decode((String) snapshot.getObject());
        return SnapshotType.of(mode, SerializationUtils.deserialize(CompressionUtils.decompress(decodedBytes)));
    }
}
