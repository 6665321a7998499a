/*
 * Parses one entity. When parse throws inside parseAny, skip is called on that entity and the same
 * exception is rethrown.
 */
package com.epam.dataflowanalyzer.commons.parser.parser;

public interface EntityParser<T> {

    void parse(T entity);

    void skip(T entity);

    default <P> void parseAny(P entity) {
        try {
            parse((T) entity);
        } catch (Exception e) {
            skip((T) entity);
            throw e;
        }
    }
}
