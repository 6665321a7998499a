/*
 * Builds a ParseEntity subclass reflectively through its public no-argument constructor, sets its
 * type and one reference type, then passes the text to init; reflection's checked exceptions
 * escape unchecked.
 */
package com.epam.dataflowanalyzer.commons.parser.factory;

import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntityType;
import com.epam.dataflowanalyzer.commons.parser.model.entity.ParseEntityReferenceType;
import com.google.common.collect.Sets;

import lombok.SneakyThrows;

public final class ParseEntityFactory {

    @SneakyThrows
    @SuppressWarnings("unchecked")
    public static <T extends ParseEntity> T create(Class<T> clazz, String text, ParseEntityReferenceType referenceType, ParseEntityType type) {
        // Type and reference types are set before init receives the text; the reference types
        // become a new set holding only referenceType.
        return (T) clazz.getConstructor().newInstance()
                .setType(type).setReferenceTypes(Sets.newHashSet(referenceType))
                .init(text);
    }
}
