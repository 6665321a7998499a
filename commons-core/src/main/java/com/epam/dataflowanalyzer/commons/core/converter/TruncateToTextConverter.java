/*
 * Shortens string attributes on write with UTF8StringTruncate, using a limit of 65535 named after
 * MySQL's TEXT length. Reads return the stored text unchanged.
 */
package com.epam.dataflowanalyzer.commons.core.converter;

import com.epam.dataflowanalyzer.commons.core.utils.UTF8StringTruncate;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.Objects;

import lombok.SneakyThrows;

@Converter
public class TruncateToTextConverter implements AttributeConverter<String, String> {

    private static final Integer MYSQL_TEXT_LENGTH = 65535;

    @Override
    @SneakyThrows
    public String convertToDatabaseColumn(String attribute) {
        // Null is written as null without reaching the truncation helper.
        if (Objects.isNull(attribute)) {
            return attribute;
        }

        return UTF8StringTruncate.truncate(attribute, MYSQL_TEXT_LENGTH);
    }

    @Override
    public String convertToEntityAttribute(String dbData) {
        return dbData;
    }

}
