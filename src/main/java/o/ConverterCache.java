/*
 * Picks a converter for a class and memoizes the choice in an open-addressed table keyed by class
 * identity. get probes the table and, on a miss, asks findConverter, which drops converters whose
 * supported type cannot take the class and then keeps the most specific one left. Each insert
 * works on a clone of the table and publishes it by replacing the field, doubling the table when
 * the clone has no empty slot left. without builds a smaller cache over the remaining converters
 * with a fresh, empty table.
 */
package o;

class ConverterCache {

    static class Entry {

        final Class<?> type;
        final Converter converter;

        Entry(Class<?> type, Converter converter) {
            this.type = type;
            this.converter = converter;
        }

    }

    /**
     * Length is a power of two (16, then doubled), so masking a hash gives a valid slot, and the
     * published array keeps at least one null slot so probing stops.
     */
    private Entry[] entries;

    private final Converter[] converters;

    ConverterCache(Converter[] converters) {
        this.converters = converters;
        this.entries = new Entry[16];
    }

    Converter get(Class<?> type) throws IllegalStateException {
        // The field is read once so the probe, the clone and the insert below all use one array.
        Entry[] entries = this.entries;
        int entriesLength = entries.length;
        int hash = 0;
        boolean jump = false;
        // A null class has no hash code, so it starts probing at slot 0.
        if (type == null) jump = true;
        else hash = type.hashCode() & (entriesLength - 1);
        Entry entry;
        // Linear probing: a taken slot holding another class moves the probe one slot on, wrapping
        // from the last slot to 0; with 16 slots, a hash of 15 that collides goes on to slot 0.
        while (true) {
            if (jump) {
                hash = 0;
                jump = false;
            }

            // An empty slot is a miss; hash stays on it, so the new entry lands where the next
            // probe for this class will look.
            if ((entry = entries[hash]) == null) break;
            // Entries are cached even when findConverter returned null, so repeated misses for a
            // class skip the search.
            if (entry.type == type) return entry.converter;
            if (++hash >= entriesLength) {
                jump = true;
            } else {
                jump = false;
            }
        }
        // If findConverter throws, nothing is inserted and the exception reaches the caller.
        Converter result = findConverter(this, type);
        Entry insert = new Entry(type, result);
        Entry[] newEntries = entries.clone();
        newEntries[hash] = insert;
        // The clone is published as is only while it still has a free slot.
        for(int i = 0 ; i < entriesLength ; i++) {
            if (newEntries[i] == null) {
                this.entries = newEntries;
                return result;
            }
        }
        // Grow cache if we used all entries.
        entriesLength = entriesLength << 1;
        // Every slot of newEntries is taken here, so each entry is rehashed with the doubled mask,
        // using the same probing as the lookup.
        entries = new Entry[entriesLength];
        for (int i = 0; i < newEntries.length; i++) {
            Entry e = newEntries[i];
            final Class<?> entryType = e.type;
            hash = 0;
            if (entryType == null) jump = true;
            else hash = entryType.hashCode() & (entriesLength - 1);

            while (true) {
                if (jump) {
                    hash = 0;
                    jump = false;
                }

                if (entries[hash] == null) {
                    entries[hash] = e;
                    break;
                }
                if (++hash >= entriesLength) {
                    jump = true;
                } else {
                    jump = false;
                }
            }
        }
        this.entries = entries;
        return result;
    }

    int size() {
        return this.converters.length;
    }

    /**
     * Copies every converter except the one at index; when removed is non-null, its first slot
     * receives the dropped converter.
     */
    ConverterCache without(int index, Converter[] removed) {
        final Converter[] converters = this.converters;
        final int converterLength = converters.length;
        if (index >= converterLength)  throw new IndexOutOfBoundsException();
        if (removed != null) removed[0] = converters[index];
        Converter[] newConverters = new Converter[converterLength - 1];
        int i = 0, j = 0;
        while (i < converterLength) {
            if (i != index) {
                newConverters[j] = converters[i];
                ++j;
            }
            ++i;
        }
        ConverterCache cache = new ConverterCache(newConverters);
        return cache;
    }

    private static Converter findConverter(ConverterCache cache, Class<?> target) {
        Converter[] converters = cache.converters;
        Class<?> converterType;
        int converterCount = converters.length;
        // Drop converters that cannot handle the target type.
        for (int i = converterCount ; --i >= 0 ; ) {
            Converter converter = converters[i];
            // Walks from the last index down, so removing index i shifts only converters already
            // visited; an exact type match is returned at once.
            if ((converterType = converter.getSupportedType()) == target) {
                return converter;
            }
            else if (converterType == null || (target != null && !converterType.isAssignableFrom(target))) {
                // Dropped: a converter with no supported type, or one whose type is not a
                // supertype of a non-null target.
                cache = cache.without(i, null);
                converters = cache.converters;
                converterCount = converters.length;
            }
        }
        // A null target can only get a null-typed converter, through the exact-match check above;
        // otherwise it gets null, as does an empty set.
        if (target == null || converterCount == 0) return null;
        else if (converterCount == 1) {
            return converters[0];
        }
        // Drop converters whose type is a supertype of another remaining converter's type.
        int j = converterCount;
        // Drops any converter whose type is assignable from the one being examined and resets
        // converterCount to the new last index. Example: target Integer with Object and Number
        // converters; both pass the first filter, Object is then dropped as a supertype of Number,
        // and the Number converter is returned.
        for (; --converterCount >= 0 ; ) {
            converterType = converters[converterCount].getSupportedType();
            int remaining = j;
            while (--j >= 0) {
                if ((j != converterCount) && converters[j].getSupportedType().isAssignableFrom(converterType)) {
                    cache = cache.without(j, null);
                    converters = cache.converters;
                    remaining = converters.length;
                    converterCount = remaining - 1;
                }
            }
            // j carries the count of converters still standing into the next round and into the
            // checks below.
            j = remaining;
        }
        if (j == 1) {
            return converters[0];
        }
        // Several unrelated types remain, e.g. Comparable and Serializable for target Integer, so
        // no single best converter exists; the message lists each one's class and supported type.
        StringBuilder sb = new StringBuilder();
        sb.append("Unable to find best converter for type \"")
                .append(target.getName())
                .append("\" from remaining set: ");

        for (int i = 0 ; i < j ; i++) {
            Converter entryConverter = converters[i];
            Class<?> entryType = entryConverter.getSupportedType();
            sb.append(entryConverter.getClass().getName())
                    .append('[')
                    .append(entryType == null ? null : entryType.getName())
                    .append("], ");
        }
        throw new IllegalStateException(sb.toString());
    }

}
