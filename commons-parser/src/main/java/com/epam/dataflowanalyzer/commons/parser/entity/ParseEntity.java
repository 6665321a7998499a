package com.epam.dataflowanalyzer.commons.parser.entity;

import com.epam.dataflowanalyzer.commons.core.collection.MoreListUtils;
import com.epam.dataflowanalyzer.commons.core.utils.SQLUtils;
import com.epam.dataflowanalyzer.commons.parser.factory.ParseEntityFactory;
import com.epam.dataflowanalyzer.commons.parser.model.entity.ParseEntityReferenceType;
import com.epam.dataflowanalyzer.commons.parser.utils.ParserUtils;
import com.google.common.collect.Lists;

import jakarta.persistence.MappedSuperclass;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * The base parser entity, designed for storing parsed routine dependencies information.
 */
@Getter
@Setter
@EqualsAndHashCode
@Accessors(chain = true)
@MappedSuperclass
public class ParseEntity {

  /**
   * Equality and hash code cover all three fields, so changing an entity while it sits in a
   * hash-based set breaks lookups.
   */
  protected ParseEntityType type;
  protected Set<ParseEntityReferenceType> referenceTypes;
  protected List<String> nameParts;

  /**
   * Creates a base entity through {@link ParseEntityFactory}.
   */
  public static ParseEntity create(final String entity,
      final ParseEntityReferenceType referenceType, final ParseEntityType type) {
    return ParseEntityFactory.create(ParseEntity.class, entity, referenceType, type);
  }

  /**
   * Splits the dot-separated entity name into its parts and stores them in reverse order,
   * so the entity name comes first, then the schema and the database.
   *
   * @param entity the entity name
   * @return the parse entity
   */
  public ParseEntity init(final String entity) {
    // Null input is treated as empty. Example: "db.sch.tbl" gives [db, sch, tbl], stored reversed
    // as [tbl, sch, db].
    final List<String> parts = Arrays.stream(Optional.ofNullable(entity).orElse("").split("\\."))
        .map(ParserUtils::cleanText)
        .toList();
    // toList is unmodifiable and Lists.reverse gives a view of it, so nameParts set here cannot be
    // changed in place.
    setNameParts(Lists.reverse(parts));
    return this;
  }

  public String getEntityName() {
    // After reversal, index 0 is the entity, 1 the schema and 2 the database, whatever the input's
    // length.
    return MoreListUtils.get(nameParts, 0);
  }

  public String getSchemaName(final String defaultValue) {
    return MoreListUtils.get(nameParts, 1, defaultValue);
  }

  public String getDatabaseName(final String defaultValue) {
    return MoreListUtils.get(nameParts, 2, defaultValue);
  }

  public String getFullQualifiedName(final String database, final String schema) {
    return SQLUtils.createName(getDatabaseName(database), getSchemaName(schema),
        getEntityName());
  }

  public String getQualifiedName() {
    return getFullQualifiedName(null, null);
  }

  /**
   * Adds referenceTypes to entity
   *
   * @param referenceTypes the reference types collection
   * @return the entity
   */
  public ParseEntity addReferenceTypes(final Collection<ParseEntityReferenceType> referenceTypes) {
    // referenceTypes has no initializer here, so it must be set to a mutable set before this is
    // called.
    this.referenceTypes.addAll(referenceTypes);
    return this;
  }

}
