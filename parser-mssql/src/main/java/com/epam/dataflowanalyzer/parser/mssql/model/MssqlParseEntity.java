/*
 * Models a T-SQL object reference such as server.database.schema.table. init splits the text on
 * dots that are outside square brackets, cleans each part with ParserUtils.cleanText, and stores
 * the parts reversed, so index 0 is the entity name and index 3 is the server. create builds
 * instances through the shared ParseEntityFactory. getFullQualifiedName joins the server,
 * database, schema and entity parts, passing the given database and schema to the inherited
 * getters.
 */
package com.epam.dataflowanalyzer.parser.mssql.model;

import com.epam.dataflowanalyzer.commons.core.collection.MoreListUtils;
import com.epam.dataflowanalyzer.commons.core.utils.SQLUtils;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntityType;
import com.epam.dataflowanalyzer.commons.parser.factory.ParseEntityFactory;
import com.epam.dataflowanalyzer.commons.parser.model.entity.ParseEntityReferenceType;
import com.epam.dataflowanalyzer.commons.parser.utils.ParserUtils;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

public class MssqlParseEntity extends ParseEntity {

    public static MssqlParseEntity create(
            String entity,
            ParseEntityReferenceType referenceTypes,
            ParseEntityType type
    ) {
        return ParseEntityFactory.create(MssqlParseEntity.class, entity, referenceTypes, type);
    }

    public String getServerName() {
        // Index 3 exists only for four-part names. For "db.dbo.t" the list has three items, and
        // MoreListUtils.get decides what is returned.
        return MoreListUtils.get(nameParts, 3);
    }

    @Override
    public MssqlParseEntity init(String entity) {
        // A dot splits only when the lookahead finds no run of non-bracket characters ending in
        // "]", so "[my.db].dbo.t" yields "[my.db]", "dbo" and "t".
        var parts =
                Arrays.stream(entity.split("\\.(?![^\\[\\]]*])"))
                        .map(ParserUtils::cleanText)
                        .toList(); // split on dots that are not inside square brackets

        // For example, ["srv","db","dbo","t"] becomes ["t","dbo","db","srv"].
        setNameParts(
                Lists.reverse(
                        parts)); // reverse since first name of table entry is last element in array
        return this;
    }

    public String getFullQualifiedName(String database, String schema) {
        return SQLUtils.createName(
                getServerName(), getDatabaseName(database), getSchemaName(schema), getEntityName());
    }
}
