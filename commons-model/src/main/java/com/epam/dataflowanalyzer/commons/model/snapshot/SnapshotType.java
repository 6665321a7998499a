/*
 * Pairs a snapshot mode with a payload of any type. Java serialization of the pair succeeds only
 * if the payload itself is serializable.
 */
package com.epam.dataflowanalyzer.commons.model.snapshot;

import java.io.Serializable;

public class SnapshotType<T> implements Serializable {

    private SnapshotMode mode;
    private T object;

    public SnapshotMode getMode() {
        return mode;
    }

    public T getObject() {
        return object;
    }

    /**
     * Leaves both fields null. Since the two-argument constructor is private and there are no
     * setters, populated instances come only from of.
     */
    public SnapshotType() {
    }

    private SnapshotType(SnapshotMode mode, T object) {
        this.mode = mode;
        this.object = object;
    }

    public static <T> SnapshotType<T> of(SnapshotMode mode, T object) {
        return new SnapshotType<T>(mode, object);
    }

}
