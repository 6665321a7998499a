/*
 * Carries one dependency reference as it is read from or written to JSON, with snake_case property
 * names. Equality and hash code depend only on the name parts and the entity type. The ids, the
 * resolution flags and the reference types therefore do not stop two references to the same object
 * from comparing equal. Null fields are left out of the JSON, while the two primitive boolean
 * flags are always written.
 */
package com.epam.dataflowanalyzer.commons.model.json;

import com.epam.dataflowanalyzer.commons.parser.model.entity.ParseEntityReferenceType;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import static com.epam.dataflowanalyzer.commons.core.utils.SQLUtils.Default.of;
import static com.epam.dataflowanalyzer.commons.core.utils.SQLUtils.createNameWithDefaults;
import static com.google.common.collect.Sets.newHashSet;

@Getter
@Setter
@EqualsAndHashCode
@Accessors(chain = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JsonDependency {
    @EqualsAndHashCode.Exclude
    @JsonProperty("referencing_id")
    private Integer referencingId;
    @EqualsAndHashCode.Exclude
    @JsonProperty("referenced_id")
    private Integer referencedId;
    @JsonProperty("server_name")
    private String serverName;
    @JsonProperty("database_name")
    private String databaseName;
    @JsonProperty("schema_name")
    private String schemaName;
    @JsonProperty("package_name")
    private String packageName;
    @JsonProperty("unknown_name")
    private String unknownName;
    @JsonProperty("entity_name")
    private String entityName;
    @JsonProperty("entity_type")
    private String entityType;
    @EqualsAndHashCode.Exclude
    @JsonProperty("resolved_by_antlr")
    private boolean resolvedByAntlr;
    @EqualsAndHashCode.Exclude
    @JsonProperty("has_link")
    private boolean hasLink;
    /**
     * Starts as an empty mutable set so callers can add reference types without a null check.
     */
    @EqualsAndHashCode.Exclude
    @JsonProperty("reference_types")
    private Set<ParseEntityReferenceType> referenceTypes = newHashSet();

    /**
     * Database and schema fall back to the given defaults, and the package slot is paired with the
     * unknown name. References written with and without qualifiers can thus produce the same name.
     */
    @JsonIgnore
    public String getUniqueNameWithDefaults(final String defaultDatabase, final String defaultSchema) {
        return createNameWithDefaults(of(getServerName()),
                of(getDatabaseName(), defaultDatabase),
                of(getSchemaName(), defaultSchema),
                of(getPackageName(), getUnknownName()),
                of(getEntityName()));
    }
}
