/*
 * Builds fixed lookup tables once, at class load, and exposes them through the INSTANCE singleton.
 * The main table maps eight built-in member names to target names: enum name and ordinal,
 * collection and map size, char sequence length, and map keys, values and entries. A reverse index
 * maps each target name to the distinct short names that lead to it. A set holds those short
 * names. getReverseMappingsFor returns an empty list for any name that has no group.
 */
package o;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import kotlin.reflect.jvm.internal.impl.name.Name;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TypeMappings {
    public static final TypeMappings INSTANCE = new TypeMappings();

    private static final Map<FqName, Name> mappings;

    private static final Map<Name, List<Name>> reverseMappings;

    private static final Set<FqName> keys;

    private static final Set<Name> values;

    private TypeMappings() {
    }

    static {
        // Collection size and map size are separate keys with the same target "size". Map keys
        // maps to keySet and map entries maps to entrySet.
        Map<FqName, Name> mapOf = MapsKt.mapOf(
            TuplesKt.to(ChildLookup.getSafeChild(StandardNames.FqNames._enum, "name"), Name.identifier("name")), 
            TuplesKt.to(ChildLookup.getSafeChild(StandardNames.FqNames._enum, "ordinal"), Name.identifier("ordinal")), 
            TuplesKt.to(ChildLookup.getChild(StandardNames.FqNames.collection, "size"), Name.identifier("size")), 
            TuplesKt.to(ChildLookup.getChild(StandardNames.FqNames.map, "size"), Name.identifier("size")), 
            TuplesKt.to(ChildLookup.getSafeChild(StandardNames.FqNames.charSequence, "length"), Name.identifier("length")), 
            TuplesKt.to(ChildLookup.getChild(StandardNames.FqNames.map, "keys"), Name.identifier("keySet")), 
            TuplesKt.to(ChildLookup.getChild(StandardNames.FqNames.map, "values"), Name.identifier("values")), 
            TuplesKt.to(ChildLookup.getChild(StandardNames.FqNames.map, "entries"), Name.identifier("entrySet"))
        );
        mappings = mapOf;

        Iterable<Map.Entry<FqName, Name>> entries = mapOf.entrySet();
        Collection<Pair<Name, Name>> mappedList = new ArrayList<>(CollectionUtils.sizeOrDefault(entries, 10));
        for (Map.Entry<FqName, Name> entry : entries) {
            // Each pair is the key's short name followed by its target name, e.g. the map entries
            // key gives (entries, entrySet).
            Pair<Name, Name> pair = new Pair<>(entry.getKey().shortName(), entry.getValue());
            mappedList.add(pair);
        }

        // Group by second value
        Iterable<Pair<Name, Name>> iterable = (Iterable<Pair<Name, Name>>) mappedList;
        Map<Name, List<Name>> grouped = new LinkedHashMap<>();
        // Groups the short names by target name, in first-seen order. Both size keys yield short
        // name size, so the size group is [size, size] at this point.
        for (Pair<Name, Name> pair : iterable) {
            Name key = pair.getSecond();
            Object listObj = grouped.get(key);
            if (listObj == null) {
                listObj = new ArrayList<Name>();
                grouped.put(key, (List<Name>) listObj);
            }
            ((List<Name>) listObj).add(pair.getFirst());
        }

        // Remove duplicates from each group
        Map<Name, List<Name>> resultMap = new LinkedHashMap<>(MapsKt.mapCapacity(grouped.size()));
        for (Map.Entry<Name, List<Name>> entry : grouped.entrySet()) {
            // distinct collapses the size group to [size]. Every other group, such as keySet to
            // [keys], already has one element.
            resultMap.put(entry.getKey(), CollectionsKt.distinct((Iterable<Name>) entry.getValue()));
        }
        reverseMappings = resultMap;

        keys = mappings.keySet();

        Collection<Name> nameList = new ArrayList<>(CollectionUtils.sizeOrDefault(keys, 10));
        for (FqName key : keys) {
            nameList.add(key.shortName());
        }
        // This set is built from the key short names, not the target names. Eight keys give seven
        // names, because size appears twice.
        values = CollectionsKt.toSet((List<Name>) nameList);
    }

    public final Map<FqName, Name> getMappings() {
        return mappings;
    }

    public final Set<FqName> getKeys() {
        return keys;
    }

    public final Set<Name> getValues() {
        return values;
    }

    public final List<Name> getReverseMappingsFor(Name name1) {
        Intrinsics.checkNotNullParameter(name1, "name1");
        List<Name> names = reverseMappings.get(name1);
        // For example, keySet returns [keys], while keys returns an empty list because it is not a
        // target name.
        return names == null ? CollectionUtils.emptyList() : names;
    }
}
