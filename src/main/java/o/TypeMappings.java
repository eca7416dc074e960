package o;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TypeMappings {
    public static final TypeMappings INSTANCE = new TypeMappings();

    private static final Map<QualifiedName, SimpleName> mappings;

    private static final Map<SimpleName, List<SimpleName>> reverseMappings;

    private static final Set<QualifiedName> keys;

    private static final Set<SimpleName> values;

    private TypeMappings() {
    }

    static {
        // Maps builtin qualified member names to JVM member names, e.g. map "keys" to keySet.
        Map<QualifiedName, SimpleName> mapOf = MapUtils.mapOf(
            Tuples.of(ChildLookup.getSafeChild(BuiltinNames.Types.enumClass, "name"), SimpleName.identifier("name")), 
            Tuples.of(ChildLookup.getSafeChild(BuiltinNames.Types.enumClass, "ordinal"), SimpleName.identifier("ordinal")), 
            Tuples.of(ChildLookup.getChild(BuiltinNames.Types.collection, "size"), SimpleName.identifier("size")), 
            Tuples.of(ChildLookup.getChild(BuiltinNames.Types.map, "size"), SimpleName.identifier("size")), 
            Tuples.of(ChildLookup.getSafeChild(BuiltinNames.Types.charSequence, "length"), SimpleName.identifier("length")), 
            Tuples.of(ChildLookup.getChild(BuiltinNames.Types.map, "keys"), SimpleName.identifier("keySet")), 
            Tuples.of(ChildLookup.getChild(BuiltinNames.Types.map, "values"), SimpleName.identifier("values")), 
            Tuples.of(ChildLookup.getChild(BuiltinNames.Types.map, "entries"), SimpleName.identifier("entrySet"))
        );
        mappings = mapOf;

        Iterable<Map.Entry<QualifiedName, SimpleName>> entries = mapOf.entrySet();
        Collection<Tuple<SimpleName, SimpleName>> mappedList = new ArrayList<>(CollectionUtils.sizeOrDefault(entries, 10));
        for (Map.Entry<QualifiedName, SimpleName> entry : entries) {
            // Reverse pairs are short name to JVM name: (keys, keySet), (size, size).
            Tuple<SimpleName, SimpleName> pair = new Tuple<>(entry.getKey().shortName(), entry.getValue());
            mappedList.add(pair);
        }

        // Group by second value
        Iterable<Tuple<SimpleName, SimpleName>> iterable = (Iterable<Tuple<SimpleName, SimpleName>>) mappedList;
        // Keyed by JVM name, in the insertion order of the mapping.
        Map<SimpleName, List<SimpleName>> grouped = new LinkedHashMap<>();
        for (Tuple<SimpleName, SimpleName> pair : iterable) {
            SimpleName key = pair.getSecond();
            Object listObj = grouped.get(key);
            if (listObj == null) {
                listObj = new ArrayList<SimpleName>();
                grouped.put(key, (List<SimpleName>) listObj);
            }
            ((List<SimpleName>) listObj).add(pair.getFirst());
        }

        // Remove duplicates from each group
        Map<SimpleName, List<SimpleName>> resultMap = new LinkedHashMap<>(MapUtils.mapCapacity(grouped.size()));
        for (Map.Entry<SimpleName, List<SimpleName>> entry : grouped.entrySet()) {
            // Collection.size and Map.size both produce "size" under key "size", so duplicates are
            // dropped, leaving [size].
            resultMap.put(entry.getKey(), CollectionUtils.distinct((Iterable<SimpleName>) entry.getValue()));
        }
        reverseMappings = resultMap;

        // A view of the mapping's keys; the map itself is not copied.
        keys = mappings.keySet();

        Collection<SimpleName> nameList = new ArrayList<>(CollectionUtils.sizeOrDefault(keys, 10));
        for (QualifiedName key : keys) {
            nameList.add(key.shortName());
        }
        // Holds the short names of the keys, not the JVM names: name, ordinal, size, length, keys,
        // values, entries.
        values = CollectionUtils.toSet((List<SimpleName>) nameList);
    }

    public final Map<QualifiedName, SimpleName> getMappings() {
        return mappings;
    }

    public final Set<QualifiedName> getKeys() {
        return keys;
    }

    public final Set<SimpleName> getValues() {
        return values;
    }

    public final List<SimpleName> getReverseMappingsFor(SimpleName name1) {
        NullChecks.checkNotNullParameter(name1, "name1");
        List<SimpleName> names = reverseMappings.get(name1);
        // Unmapped names give an empty list, never null.
        return names == null ? CollectionUtils.emptyList() : names;
    }
}
