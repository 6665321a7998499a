/*
 * Holds dependency objects grouped by resolution status and offers views over them. Resolved
 * objects are split further by DependencyType and, for each type, by parse reference type.
 * Entities reduces any group to its object names. A lookup of a missing status, type or reference
 * type returns an empty set rather than null, so calls such as
 * getResolved().getEntities(TABLE).getNames() chain without null checks. The JSON dependency set
 * is carried alongside as given.
 */
package com.epam.dataflowanalyzer.commons.model.dependencies;

import com.epam.dataflowanalyzer.commons.core.collection.SetUtils;
import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.json.JsonDependency;
import com.epam.dataflowanalyzer.commons.parser.model.entity.ParseEntityReferenceType;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public class Dependencies {

    @Getter
    private final Set<JsonDependency> json;
    private final Map<DependencyStatus, Set<DependencyObject>> dependencies;

    /**
     * Regroups the RESOLVED set by each object's type on every call; the grouping is not cached.
     */
    public Resolved getResolved() {
        return new Resolved(get(DependencyStatus.RESOLVED).stream()
                .collect(Collectors.groupingBy(DependencyObject::getType, Collectors.toSet())));
    }

    public Unresolved getUnresolved() {
        return new Unresolved(get(DependencyStatus.UNRESOLVED));
    }

    /**
     * A status absent from the map yields an empty set.
     */
    public Set<DependencyObject> get(final DependencyStatus status) {
        return dependencies.getOrDefault(status, Collections.emptySet());
    }

    /**
     * True only when the map has no keys. A map holding a status with an empty set counts as
     * non-empty.
     */
    public boolean isEmpty() {
        return dependencies.isEmpty();
    }

    @AllArgsConstructor
    public static class Unresolved {

        private final Set<DependencyObject> dependencies;

        public Entities getEntities() {
            return new Entities(get());
        }

        public Set<DependencyObject> get() {
            return dependencies;
        }
    }

    @AllArgsConstructor
    public static class Resolved {

        private final Map<DependencyType, Set<DependencyObject>> dependencies;

        public Set<DependencyObject> getTables() {
            return getObjects(DependencyType.TABLE);
        }

        public Set<DependencyObject> getViews() {
            return getObjects(DependencyType.VIEW);
        }

        public Set<DependencyObject> getRoutines() {
            return getObjects(DependencyType.ROUTINE);
        }

        public Entities getEntities(final DependencyType type) {
            return new Entities(get(type));
        }

        public Set<DependencyObject> getObjects(final DependencyType type) {
            return get(type);
        }

        public Referenced getReferenced(final DependencyType type) {
            // Each object is paired with every reference type it carries, and sets sharing a key
            // are merged with SetUtils.union. For example, an object with reference types A and B
            // appears under both keys. An object with no reference types appears under none.
            return new Referenced(get(type).stream()
                    .flatMap(dependency -> dependency.getReferenceTypes().stream()
                            .map(referenceType -> Map.entry(referenceType, Set.of(dependency))))
                    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, SetUtils::union)));
        }

        public Set<DependencyObject> get(final DependencyType type) {
            return dependencies.getOrDefault(type, Collections.emptySet());
        }
    }

    @AllArgsConstructor
    public static class Referenced {

        private final Map<ParseEntityReferenceType, Set<DependencyObject>> dependencies;

        public Entities getEntities(final ParseEntityReferenceType type) {
            return new Entities(get(type));
        }

        public Set<DependencyObject> getObjects(final ParseEntityReferenceType type) {
            return get(type);
        }

        public Set<DependencyObject> get(final ParseEntityReferenceType type) {
            return dependencies.getOrDefault(type, Collections.emptySet());
        }

    }

    @AllArgsConstructor
    public static class Entities {

        private final Collection<DependencyObject> dependencies;

        /**
         * Objects sharing a name collapse into one entry because the result is a set.
         */
        public Set<String> getNames() {
            return dependencies.stream()
                    .map(DatabaseInventoryObject::getObjectName)
                    .collect(Collectors.toSet());
        }
    }
}
