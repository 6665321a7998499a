/*
 * Marks a bean property with the nested path its value is read from.
 */
package com.epam.dataflowanalyzer.commons.json.nested;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NestedJsonProperty {
    String value();
}
