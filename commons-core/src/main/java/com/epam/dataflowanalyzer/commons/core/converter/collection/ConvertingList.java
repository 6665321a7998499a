/*
 * ArrayList that copies the given collection when built, with of as a static shortcut; the fixed
 * serialVersionUID keeps serialized instances readable while it is unchanged.
 */
package com.epam.dataflowanalyzer.commons.core.converter.collection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class ConvertingList<T> extends ArrayList<T> implements Serializable {

    private static final long serialVersionUID = 2549932514539883209L;

    public ConvertingList(Collection<? extends T> c) {
        super(c);
    }

    public static <E> ConvertingList<E> of(Collection<E> collection) {
        return new ConvertingList<>(collection);
    }

}
