package o;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

/** The stdlib's mapOf and mapCapacity for the Java copies here (o.TypeMappings). */
public final class MapUtils {
    private MapUtils() {
    }

    /** A map of the pairs in their order; a later pair with the same key replaces the earlier value. */
    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Tuple<K, V>... pairs) {
        Map<K, V> map = new LinkedHashMap<K, V>(mapCapacity(pairs.length));
        for (Tuple<K, V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
