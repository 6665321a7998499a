/*
 * Row model for synonyms returned by an inventory query, recording where each synonym lives and
 * the server, database, schema and name it refers to. A Spring RowMapper fills it from JDBC
 * columns and applies session identity last. group indexes the synonyms by a unique name built
 * from database, schema and synonym name.
 */
package com.epam.dataflowanalyzer.commons.model.external;

import com.epam.dataflowanalyzer.commons.core.utils.MoreFunction;
import com.epam.dataflowanalyzer.commons.core.utils.SQLUtils;
import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Collection;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@DatabaseEntity(query = "database.query.all-synonyms", autoExtract = false)
public class ExternalSynonymObject extends DatabaseInventoryObject<ExternalSynonymObject> {

    private String databaseName;
    private String schemaName;
    private String name;

    /**
     * These fields describe the object the synonym points to and are read from the ref_ columns.
     */
    private String refServerName;
    private String refDatabaseName;
    private String refSchemaName;
    private String refName;
    private String refType;

    /**
     * JsonIgnore keeps this derived key out of serialized JSON; it uses the synonym's own
     * location, not the referenced one.
     */
    @JsonIgnore
    public String getUniqueName() {
        return SQLUtils.createName(getDatabaseName(), getSchemaName(), getName());
    }

    /**
     * Unlike ExternalDependencyObject's mapper, this one stores column values exactly as the
     * driver returns them, with no trimming or conversion to null.
     */
    public static RowMapper<ExternalSynonymObject> rowMapper(final SessionProperties sessionProperties) {
        return (rs, rowNum) -> new ExternalSynonymObject()
                .setDatabaseName(rs.getString("synonym_db"))
                .setSchemaName(rs.getString("synonym_schema"))
                .setName(rs.getString("synonym_name"))
                .setRefServerName(rs.getString("ref_server_name"))
                .setRefDatabaseName(rs.getString("ref_db_name"))
                .setRefSchemaName(rs.getString("ref_schema_name"))
                .setRefName(rs.getString("ref_name"))
                .setObjectIdentity(sessionProperties);
    }

    /**
     * Produces one entry per unique name. When two synonyms share a name,
     * MoreFunction.mergeAndGetFirst decides which one stays, instead of toMap throwing
     * IllegalStateException.
     */
    public static Map<String, ExternalSynonymObject> group(final Collection<ExternalSynonymObject> synonyms) {
        return synonyms.stream()
                .collect(Collectors.toMap(ExternalSynonymObject::getUniqueName, Function.identity(), MoreFunction.mergeAndGetFirst()));
    }
}
