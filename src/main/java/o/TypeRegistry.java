/*
 * Maps product classes to factories and returns the first registered factory whose class is the
 * requested one or a supertype of it. Each lookup and addition locks the registry.
 */
package o;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TypeRegistry {
    private final List<Entry<?>> entries = new ArrayList<Entry<?>>();

    /**
     * Scans in registration order, so an earlier broad entry shadows later exact ones: after
     * put(Base) and then put(Sub), get(Sub) returns the Base factory. Returns null when nothing
     * matches.
     */
    public <T extends FactoryProduct> Factory<T> get(final Class<T> p) {
        synchronized (this) {
            final Iterator<Entry<?>> iterator = this.entries.iterator();
            while (iterator.hasNext()) {
                final Entry<?> obj = iterator.next();
                if (obj.matches(p)) {
                    return (Factory<T>) obj.factory;
                }
            }
            return null;
        }
    }

    public <T extends FactoryProduct> void put(final Class<T> e, final Factory<T> factory) {
        synchronized (this) {
            // Entries are appended, never replaced, so adding the same class twice keeps the first
            // factory in effect.
            this.entries.add(new Entry<T>(e, factory));
        }
    }

    static final class Entry<T extends FactoryProduct> {
        private final Class<T> type;
        final Factory<T> factory;

        Entry(final Class<T> type, final Factory<T> factory) {
            this.type = type;
            this.factory = factory;
        }

        boolean matches(final Class<?> clazz) {
            return this.type.isAssignableFrom(clazz);
        }
    }
}
