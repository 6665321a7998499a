/*
 * Applies automatically to JsonMap attributes and delegates to JsonMap.from and JsonMap.to, so a
 * null JsonMap is stored as {} and a null column reads back as null.
 */
package com.epam.dataflowanalyzer.commons.core.converter;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

@Converter(autoApply = true)
public class JpaJsonMapConverter implements AttributeConverter<JsonMap, String> {

    @Override
    public String convertToDatabaseColumn(JsonMap meta) {
        return JsonMap.from(meta);
    }

    @Override
    public JsonMap convertToEntityAttribute(String dbData) {
        return JsonMap.to(dbData);
    }

}
