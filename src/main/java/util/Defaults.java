package util;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The stdlib's empty values for the Java copies here. */
public final class Defaults {
    private Defaults() {
    }

    public static <T> List<T> emptyList() {
        return CollectionsKt.emptyList();
    }
}
