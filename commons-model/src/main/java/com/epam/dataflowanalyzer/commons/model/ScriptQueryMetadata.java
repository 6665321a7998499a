/*
 * JPA entity for a single SQL query taken from a script, tied to its owning script row and
 * carrying three embedded attribute groups. The static create method is how instances are built:
 * it copies identity and load details from the parent script, so each query row shares its
 * script's session and load time.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.model.attributes.ScriptQueryAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseDependenciesAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseProcessingAttributes;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;
import com.epam.dataflowanalyzer.commons.parser.model.annotation.ParserEntity;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Equality covers the owning script plus superclass fields. There is no row mapper here: instances
 * come only from create.
 */
@Data
@Accessors(chain = true)
@Entity(name = "t_script_query_metadata")
@ParserEntity(name = "script-sql-query")
@EqualsAndHashCode(of = "script", callSuper = true)
@ToString(of = "script", callSuper = true)
public class ScriptQueryMetadata extends DatabaseInventoryObject<ScriptQueryMetadata> {

    /**
     * The join column is non-nullable, so a script must be set before the entity is persisted;
     * create always sets it.
     */
    @ManyToOne
    @JoinColumn(name = "script_id", nullable = false)
    private ScriptMetadata script;

    /**
     * create starts this as an empty attributes object.
     */
    @Embedded
    private ScriptQueryAttributes attributes;

    /**
     * create puts the raw query text here as the content.
     */
    @Embedded
    private DatabaseDependenciesAttributes dependenciesAttributes;

    @Embedded
    private DatabaseProcessingAttributes processingAttributes;

    /**
     * Builds one query of a script and inherits the script's source name, session id, load time
     * and technology.
     */
    public static ScriptQueryMetadata create(final String query, final Integer queryIndex, final ScriptMetadata scriptMetadata) {
        // The object name joins the trimmed script name and the index, so a script named "
        // load.sql " with index 3 gives "load.sql_3"; by Java string concatenation, a null name
        // gives "null_3".
        return (ScriptQueryMetadata) new ScriptQueryMetadata()
            .setScript(scriptMetadata)
            .setAttributes(new ScriptQueryAttributes())
            .setProcessingAttributes(new DatabaseProcessingAttributes().setTechnology(scriptMetadata.getSqlTechnology()))
            .setDependenciesAttributes(new DatabaseDependenciesAttributes().setContent(query))
            .setObjectName(InventoryUtils.getTrimmedStrOrNull(scriptMetadata.getObjectName()) + "_" + queryIndex)
            .setObjectSourceName(scriptMetadata.getObjectSourceName())
            .setSessionId(scriptMetadata.getSessionId())
            .setLoadDatetm(scriptMetadata.getLoadDatetm());
    }
}
