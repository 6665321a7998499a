/*
 * Post-processes each Jackson read of a QlikSenseInventoryObject: the inherited BeanDeserializer
 * builds the instance first, then a missing name is filled in and the session identity is applied
 * before the object is returned.
 */
package com.epam.dataflowanalyzer.qliksense.deserializer;

import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.epam.dataflowanalyzer.qliksense.entity.QlikSenseInventoryObject;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.BeanDeserializer;
import com.fasterxml.jackson.databind.deser.BeanDeserializerBase;

import java.io.IOException;
import java.util.Objects;
import java.util.UUID;

public class QlikObjectBeanDeserializer extends BeanDeserializer {
    private final SessionProperties sessionProperties;

    public QlikObjectBeanDeserializer(BeanDeserializerBase src, SessionProperties sessionProperties) {
        super(src);
        this.sessionProperties = sessionProperties;
    }

    @Override
    public QlikSenseInventoryObject<?> deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        QlikSenseInventoryObject<?> instance = (QlikSenseInventoryObject<?>) super.deserialize(p, ctxt);
        // Only a null name is replaced, not an empty one; each unnamed object gets "NA_" plus its
        // own fresh UUID, so two unnamed objects get different names.
        if (Objects.isNull(instance.getObjectName())) {
            instance.setObjectName("NA_" + UUID.randomUUID());
        }
        return instance.setObjectIdentity(sessionProperties);
    }
}
