/*
 * Classifies one parsed dependency reference against a database's snapshot of known objects,
 * yielding a DependencyObject with a status and a type. classify builds the object from the
 * input's name parts and looks up the default-qualified name, first among all objects and then
 * among runtime objects. It maps the found entity type to a dependency type through the snapshot.
 * Synonyms are followed by rewriting the dependency to the synonym's target and classifying again.
 */
package com.epam.dataflowanalyzer.commons.metadata.service;

import com.epam.dataflowanalyzer.commons.core.collection.CollectionUtils;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.attributes.DatabaseSnapshotAttributes;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyObject;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyStatus;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyType;
import com.epam.dataflowanalyzer.commons.model.external.ExternalDependencyObject;
import com.epam.dataflowanalyzer.commons.model.external.ExternalSynonymObject;
import com.epam.dataflowanalyzer.commons.model.external.RuntimeDependencyObject;
import com.epam.dataflowanalyzer.commons.model.json.JsonDependency;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
@Slf4j
public class DependenciesClassifier {
  /**
   * Passed to setObjectIdentity on every object this service creates.
   */
  private final SessionProperties sessionProperties;

  public DependencyObject classify(DatabaseMetadata database, String defaultSchema, JsonDependency dependency) {
    final String defaultDatabase = database.getObjectName();
    // The object is built before any lookup, so every unresolved branch still returns the names
    // taken from the input.
    final DependencyObject object = createDependency(defaultDatabase, defaultSchema, dependency);

    // Any non-null server name, even a blank one, ends classification as UNRESOLVED EXTERNAL
    // without consulting the snapshot.
    if (Objects.nonNull(dependency.getServerName())) {
      return object.setStatus(DependencyStatus.UNRESOLVED).setType(DependencyType.EXTERNAL);
    }

    final DatabaseSnapshotAttributes snapshotAttributes = database.getSnapshotAttributes();
    // Missing database and schema parts are filled from the defaults, so this key equals the
    // objectName set on the object.
    final String dependencyName = dependency.getUniqueNameWithDefaults(defaultDatabase, defaultSchema);
    final Map<String, ExternalDependencyObject> externalObjectTypes =
        snapshotAttributes.getAllObjects().getObject().get(dependencyName);
    final Map<String, RuntimeDependencyObject> runtimeObjectTypes =
        snapshotAttributes.getRuntimeObjects().getObject().get(dependencyName);
    if (Objects.isNull(externalObjectTypes) && Objects.isNull(runtimeObjectTypes)) {
      object.setStatus(DependencyStatus.UNRESOLVED).setType(DependencyType.INTERNAL);
    } else {
      // The all-objects map wins; the runtime map is used only when the first gives no entry or an
      // entry whose entity type is null.
      final String entityType = getEntityByType(externalObjectTypes, dependency)
          .map(ExternalDependencyObject::getEntityType)
          .or(() -> getEntityByType(runtimeObjectTypes, dependency).map(RuntimeDependencyObject::getEntityType))
          .orElse(null);

      if (Objects.nonNull(entityType)) {
        final DependencyType type = snapshotAttributes.getByEntityType(entityType);

        if (Objects.nonNull(type)) {
          // The recursive call uses the same database and default schema; if the target carries a
          // server name, it comes back as UNRESOLVED EXTERNAL.
          if (type == DependencyType.SYNONYM) {
            final ExternalSynonymObject synonym = snapshotAttributes.getAllSynonyms().getObject().get(dependencyName);
            if (Objects.nonNull(synonym)) {
              // createReference calls setters on the passed dependency, so the caller's instance
              // afterwards holds the target's parts.
              final JsonDependency reference = createReference(dependency, synonym);
              return classify(database, defaultSchema, reference);
            } else {
              // Synonym not found
              object.setStatus(DependencyStatus.UNRESOLVED).setType(DependencyType.SYNONYM_NOT_FOUND);
            }
          } else {
            object.setStatus(DependencyStatus.RESOLVED).setType(type);
          }
        } else {
          // The snapshot has no dependency type for this entity type, so the raw entity type is
          // kept on the result.
          object.setStatus(DependencyStatus.UNRESOLVED)
              .setType(DependencyType.AMBIGUOUS_TYPE)
              .setEntityType(entityType);
        }
      } else {
        object.setStatus(DependencyStatus.UNRESOLVED).setType(DependencyType.NO_TYPE);
      }
    }
    return object;
  }

  /**
   * Prefers the entry keyed by the dependency's own entity type, else the value
   * CollectionUtils.getFirstOrNull picks from the map. For example, a dependency typed VIEW
   * against {TABLE: t} yields t. A key present but mapped to null yields an empty Optional.
   */
  private <T> Optional<T> getEntityByType(Map<String, T> entityTypes, JsonDependency dependency) {
    return Optional.ofNullable(entityTypes)
        .map(types -> types.getOrDefault(dependency.getEntityType(), CollectionUtils.getFirstOrNull(types.values())));
  }

  /**
   * Each separate part is trimmed through InventoryUtils. objectName instead holds the
   * default-qualified unique name, so it can name a database or schema that the individual fields
   * leave empty.
   */
  private DependencyObject createDependency(String defaultDatabase, String defaultSchema, JsonDependency dependency) {
    return new DependencyObject()
        .setObjectIdentity(sessionProperties)
        .setObjectName(dependency.getUniqueNameWithDefaults(defaultDatabase, defaultSchema))
        .setServer(InventoryUtils.getTrimmedStrOrNull(dependency.getServerName()))
        .setDatabaseName(InventoryUtils.getTrimmedStrOrNull(dependency.getDatabaseName()))
        .setSchema(InventoryUtils.getTrimmedStrOrNull(dependency.getSchemaName()))
        .setPackageName(InventoryUtils.getTrimmedStrOrNull(dependency.getPackageName()))
        .setName(InventoryUtils.getTrimmedStrOrNull(dependency.getEntityName()))
        .setReferenceTypes(dependency.getReferenceTypes())
        .setEntityType(dependency.getEntityType());
  }

  /**
   * Only server, database, schema, name and entity type are replaced; package name and reference
   * types keep the original's values.
   */
  private JsonDependency createReference(JsonDependency dependency, ExternalSynonymObject synonym) {
    return dependency
        .setServerName(synonym.getRefServerName())
        .setDatabaseName(synonym.getRefDatabaseName())
        .setSchemaName(synonym.getRefSchemaName())
        .setEntityName(synonym.getRefName())
        .setEntityType(synonym.getRefType());
  }
}
