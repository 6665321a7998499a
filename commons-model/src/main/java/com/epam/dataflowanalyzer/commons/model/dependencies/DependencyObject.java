package com.epam.dataflowanalyzer.commons.model.dependencies;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.parser.model.entity.ParseEntityReferenceType;

import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * A parsed object classified against the database snapshot. Written as JSON into the attribute
 * columns; not an entity. Equality uses only this class's fields.
 */
@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class DependencyObject extends DatabaseInventoryObject<DependencyObject> {

    private String server;
    private String databaseName;
    private String schema;
    private String packageName;
    private String name;
    private String entityType;
    private Set<ParseEntityReferenceType> referenceTypes;
    private DependencyStatus status;
    private DependencyType type;
}
