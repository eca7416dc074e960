/*
 * Refines every type in an iterable with a TypeRefiner and returns the results in a new list in
 * the same order. It also exposes a shared type token.
 */
package o;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class KotlinTypes {
    private static final TypeToken<ValueHolder<RefinerSupport>> LIST_TYPE = new TypeToken<>("KotlinTypeRefiner");

    public static final List<KotlinType> refineTypes(TypeRefiner refiner, Iterable<? extends KotlinType> types) {
        Intrinsics.checkNotNullParameter(refiner, "<this>");
        Intrinsics.checkNotNullParameter(types, "types");
        // The list is presized to the collection's size, or 10 when the iterable is not a
        // Collection.
        Collection<KotlinType> refined = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
        for (KotlinType type : types) {
            refined.add(refiner.refineType((TypeMarker) type));
        }
        // The raw cast exposes the ArrayList as a List.
        return (List) refined;
    }

    public static final TypeToken<ValueHolder<RefinerSupport>> getListType() {
        return LIST_TYPE;
    }
}
