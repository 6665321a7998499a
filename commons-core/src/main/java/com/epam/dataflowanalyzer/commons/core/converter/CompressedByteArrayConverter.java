/*
 * Stores any Serializable attribute as text: Java serialization, then CompressionUtils compression
 * at Deflater's highest level, then Base64. Reading runs the same steps in reverse.
 */
package com.epam.dataflowanalyzer.commons.core.converter;

import com.epam.dataflowanalyzer.commons.core.utils.CompressionUtils;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.io.Serializable;
import java.util.Base64;
import java.util.zip.Deflater;

import org.apache.commons.lang3.SerializationUtils;

@Converter
public class CompressedByteArrayConverter implements AttributeConverter<Serializable, String> {

    @Override
    public String convertToDatabaseColumn(Serializable attribute) {
        byte[] bytes = CompressionUtils.compress(SerializationUtils.serialize(attribute), Deflater.BEST_COMPRESSION);
        // Base64 lets the compressed binary fit a text column.
        return Base64.getEncoder().encodeToString(bytes);
    }

    @Override
    public Serializable convertToEntityAttribute(String dbData) {
        // Only the read side checks for null; a null column gives a null attribute.
        if (dbData == null) {
            return null;
        }

        byte[] decodedBytes = Base64.getDecoder().decode(dbData);
        return SerializationUtils.deserialize(CompressionUtils.decompress(decodedBytes));
    }

}
