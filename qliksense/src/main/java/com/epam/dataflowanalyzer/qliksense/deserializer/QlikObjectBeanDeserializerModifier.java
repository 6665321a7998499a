/*
 * Hooks into Jackson's deserializer construction so that bean types assignable to
 * QlikSenseInventoryObject are read through QlikObjectBeanDeserializer, which carries the
 * SessionProperties held here; all other types keep the deserializer Jackson built.
 */
package com.epam.dataflowanalyzer.qliksense.deserializer;

import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.epam.dataflowanalyzer.qliksense.entity.QlikSenseInventoryObject;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.BeanDeserializerBase;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;

public class QlikObjectBeanDeserializerModifier extends BeanDeserializerModifier {
    private final SessionProperties sessionProperties;

    @Override
    public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription beanDesc,
                                                  JsonDeserializer<?> deserializer) {
        // The test runs on the described bean class, so subclasses such as ComponentInfo and
        // ConnectionInfo match; the cast requires the incoming deserializer to be a
        // BeanDeserializerBase.
        if (QlikSenseInventoryObject.class.isAssignableFrom(beanDesc.getBeanClass())) {
            return new QlikObjectBeanDeserializer((BeanDeserializerBase) deserializer, sessionProperties);
        }
        return deserializer;
    }

    public QlikObjectBeanDeserializerModifier(SessionProperties sessionProperties) {
        this.sessionProperties = sessionProperties;
    }
}
