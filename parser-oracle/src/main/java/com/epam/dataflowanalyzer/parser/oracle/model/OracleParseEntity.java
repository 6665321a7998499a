/*
 * Models an Oracle object reference taken from SQL text, such as schema.package.proc@link. init
 * splits the text into reversed name parts and records any database link. The getters then resolve
 * the database, schema and package names, falling back to defaults the caller passes in.
 * runtimeObjects, keyed by upper-case name and then by object type, decides whether the part
 * before the entity name is a package or a schema. When a name of three or more parts has a middle
 * part that is not a known package, that part is stored as unknownName for the qualified name to
 * use.
 */
package com.epam.dataflowanalyzer.parser.oracle.model;

import com.epam.dataflowanalyzer.commons.core.collection.MoreListUtils;
import com.epam.dataflowanalyzer.commons.core.utils.SQLUtils;
import com.epam.dataflowanalyzer.commons.model.external.RuntimeDependencyObject;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntityType;
import com.epam.dataflowanalyzer.commons.parser.factory.ParseEntityFactory;
import com.epam.dataflowanalyzer.commons.parser.model.entity.ParseEntityReferenceType;
import com.epam.dataflowanalyzer.commons.parser.utils.ParserUtils;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

@Setter
@EqualsAndHashCode(callSuper = true)
public class OracleParseEntity extends ParseEntity {

    private static final String PACKAGE_TYPE = "PACKAGE";

    /**
     * Holds the text after the first "@" up to any second "@". It stays null when there is no
     * link.
     */
    private String databaseName;
    @Getter
    private String unknownName;
    @Getter
    private boolean hasLink = false;
    @Getter
    private Map<String, Map<String, RuntimeDependencyObject>> runtimeObjects = Collections.emptyMap();

    public static OracleParseEntity create(final String entity,
                                           final ParseEntityReferenceType referenceTypes,
                                           final ParseEntityType type) {
        return ParseEntityFactory.create(OracleParseEntity.class, entity, referenceTypes, type);
    }

    public String getPackageName() {
        return getRuntimeNamePartByType(PACKAGE_TYPE);
    }

    @Override
    public OracleParseEntity init(final String entity) {
        // For example, "a.b.c@x.y" becomes [c, b, a]: the link is cut off before the name is split on dots.
        List<String> parts = Lists.reverse(Arrays.stream(StringUtils.substringBefore(entity, "@").split("\\.")).map(ParserUtils::cleanText).collect(Collectors.toList()));

        if (entity.contains("@")) {
            // With several "@", only the first segment after the name is kept, so "t@a@b" gives
            // database "a". A trailing "@" alone yields a one-element array, and index 1 then
            // throws.
            String[] linkedParts = entity.split("@");

            setDatabaseName(linkedParts[1]);
            setHasLink(true);
        }

        setNameParts(parts);

        return this;
    }

    /**
     * The name parts are reversed, so the schema sits at index 1 for "hr.emp" ([emp, hr]) and at
     * index 2 for "hr.pkg.proc" ([proc, pkg, hr]). If that part, upper-cased, is a runtimeObjects
     * key, it is treated as an object rather than a schema, and defaultSchema is returned.
     */
    public String getSchemaName(final String defaultSchema) {
        int position = 1;
        if (nameParts.size() > 2) {
            position = 2;
        }
        String schemaName = MoreListUtils.get(nameParts, position);
        String upperSchema = Optional.ofNullable(schemaName).map(String::toUpperCase).orElse(null);
        if (runtimeObjects.containsKey(upperSchema)) {
            return defaultSchema;
        }
        return MoreListUtils.get(nameParts, position, defaultSchema);
    }

    public String getDatabaseName(final String defaultDbName) {
        return Optional.ofNullable(databaseName)
                .orElse(defaultDbName);
    }

    /**
     * getPackageName runs before getUnknownName is evaluated as the orElse argument. For names of
     * three or more parts with no package match, that earlier call has already set unknownName, so
     * the middle part is not lost.
     */
    public String getFullQualifiedName(final String defaultDbName, final String defaultSchema) {
        return SQLUtils.createName(getDatabaseName(defaultDbName),
                getSchemaName(defaultSchema),
                Optional.ofNullable(getPackageName()).orElse(getUnknownName()),
                getEntityName());
    }

    /**
     * Checks the part just before the entity name. For example, [proc, PKG_A, hr] returns "PKG_A"
     * if runtimeObjects has key "PKG_A" with a "PACKAGE" entry.
     */
    private String getRuntimeNamePartByType(final String type) {
        final String name = MoreListUtils.get(nameParts, 1);
        String upperName = Optional.ofNullable(name).map(String::toUpperCase).orElse(null);
        if (runtimeObjects.getOrDefault(upperName, Collections.emptyMap()).containsKey(type)) {
            return name;
        }
        // This is a side effect that runs only for names of three or more parts. For two parts,
        // index 1 is the schema, so unknownName is left unchanged.
        if (nameParts.size() > 2) {
            this.setUnknownName(name);
        }
        return null;
    }
}
