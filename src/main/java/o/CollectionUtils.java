/*
 * Static collection helpers that shrink read-only lists, size hash collections for an expected
 * element count, map elements to their positions, and filter or convert values. Each method that
 * takes a receiver first checks that it is non-null under the name "<this>".
 */
package o;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class CollectionUtils {
    public static final <T> List<T> optimizeReadOnlyList(ArrayList<T> list) {
        ParamChecks.checkNotNullParameter(list, "<this>");
        int size = list.size();
        List<T> value;
        // An empty input becomes the shared empty list and a single element becomes a one-element
        // list, so the caller's ArrayList is handed back only when it holds two or more elements.
        if (size == 0) {
            value = CollectionsKt.emptyList();
        } else if (size == 1) {
            value = CollectionsKt.listOf(CollectionsKt.first(list));
        } else {
            // Trims the backing array to the current size and then returns the same list, not a
            // copy.
            list.trimToSize();
            value = list;
        }
        return value;
    }

    private static final int capacity(int expectedSize) {
        // Pads the expected size by a third plus one so the elements fit under the default 0.75
        // load factor without a resize; for example, 9 gives 9 + 3 + 1 = 13. Sizes below 3,
        // including zero and negative values, get 3.
        if (expectedSize >= 3) {
            return expectedSize + (expectedSize / 3) + 1;
        }
        return 3;
    }

    public static final <K, V> HashMap<K, V> newHashMap(int expectedSize) {
        return new HashMap<>(capacity(expectedSize));
    }

    public static final <E> HashSet<E> newHashSet(int expectedSize) {
        return new HashSet<>(capacity(expectedSize));
    }

    public static final <E> LinkedHashSet<E> newLinkedHashSet(int expectedSize) {
        return new LinkedHashSet<>(capacity(expectedSize));
    }

    public static final <K> Map<K, Integer> associateWithIndex(Iterable<? extends K> iterable) {
        ParamChecks.checkNotNullParameter(iterable, "<this>");
        // LinkedHashMap keeps first-insertion order. A duplicate element keeps its first position,
        // but its value is overwritten with the later index, so [a, b, a] gives {a=2, b=1}.
        Map<K, Integer> map = new LinkedHashMap<>();
        int index = 0;
        for (K k : iterable) {
            map.put(k, Integer.valueOf(index));
            index++;
        }
        return map;
    }

    public static final <T> void addIfNotNull(Collection<T> collection, T element) {
        ParamChecks.checkNotNullParameter(collection, "<this>");
        if (element != null) {
            collection.add(element);
        }
    }

    public static final <T> int sizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        ParamChecks.checkNotNullParameter(iterable, "<this>");
        // An iterable that is not a Collection can't report its size without being walked, so the
        // caller's default is returned instead.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    public static final int[] toIntArray(Collection<Integer> collection) {
        ParamChecks.checkNotNullParameter(collection, "<this>");
        return CollectionsKt.toIntArray(collection);
    }

    public static final <T> List<T> emptyList() {
        return CollectionsKt.emptyList();
    }
}
