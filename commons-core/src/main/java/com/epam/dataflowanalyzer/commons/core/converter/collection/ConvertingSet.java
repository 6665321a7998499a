/*
 * HashSet that copies the given collection when built, so duplicates collapse and order is lost;
 * of is a static shortcut for the constructor.
 */
package com.epam.dataflowanalyzer.commons.core.converter.collection;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;

public class ConvertingSet<T> extends HashSet<T> implements Serializable {

    private static final long serialVersionUID = -1215291261672833421L;

    public ConvertingSet(Collection<? extends T> c) {
        super(c);
    }

    public static <E> ConvertingSet<E> of(Collection<E> set) {
        return new ConvertingSet<>(set);
    }

}
