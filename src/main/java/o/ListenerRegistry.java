/*
 * Keeps listeners registered under string keys, each with an input class and an output class, and
 * looks them up by type compatibility. The order of keys sets lookup priority: results come key by
 * key in that order and, within a key, in registration order. Every method synchronizes on the
 * registry, so updates and lookups do not interleave.
 */
package o;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListenerRegistry {
    /**
     * An ordered priority list, which may name keys that have no registrations yet.
     */
    private final List<String> keys;
    private final Map<String, List<Registration<?, ?>>> registrationsByKey;

    public ListenerRegistry() {
        this.keys = new ArrayList<String>();
        this.registrationsByKey = new HashMap<String, List<Registration<?, ?>>>();
    }

    /**
     * Reorders priorities: the given keys come first in their given order, then any previously
     * known keys left out, in their old order. Example: keys [a, b, c] and updateKeys([c, x]) give
     * [c, x, a, b]. A key repeated in the argument is stored twice, and its listeners are then
     * returned twice.
     */
    public void updateKeys(final List<String> p0) {
        synchronized (this) {
            // Snapshot of the old order, taken before clearing, used to append the keys that the
            // argument leaves out.
            final List<String> list = new ArrayList<String>(this.keys);
            this.keys.clear();
            for (final String s : p0) {
                this.keys.add(s);
            }
            for (final String s : list) {
                if (!p0.contains(s)) {
                    this.keys.add(s);
                }
            }
        }
    }

    public <T, R> List<Listener<T, R>> findListeners(final Class<T> p0, final Class<R> p1) {
        synchronized (this) {
            final ArrayList<Listener<T, R>> list = new ArrayList<Listener<T, R>>();
            for (final String s : this.keys) {
                final List<Registration<?, ?>> list2 = this.registrationsByKey.get(s);
                // Keys added by updateKeys may have no entries yet.
                if (list2 == null) {
                    continue;
                }
                for (final Registration<?, ?> registration : list2) {
                    if (registration.matches(p0, p1)) {
                        list.add((Listener<T, R>) registration.listener);
                    }
                }
            }
            return list;
        }
    }

    /**
     * Walks the keys like findListeners, but collects each matching output class only once, at the
     * position of its first match.
     */
    public <T, R> List<Class<R>> findTypes(final Class<T> p0, final Class<R> p1) {
        synchronized (this) {
            final ArrayList<Class<R>> list = new ArrayList<Class<R>>();
            for (final String s : this.keys) {
                final List<Registration<?, ?>> list2 = this.registrationsByKey.get(s);
                if (list2 == null) {
                    continue;
                }
                for (final Registration<?, ?> registration : list2) {
                    if (registration.matches(p0, p1) && !list.contains(registration.outputType)) {
                        list.add((Class<R>) registration.outputType);
                    }
                }
            }
            return list;
        }
    }

    public <T, R> void register(final String s, final Listener<T, R> listener, final Class<T> clazz, final Class<R> clazz2) {
        synchronized (this) {
            // Appends, so an earlier registration under the same key stays ahead of this one.
            this.entriesFor(s).add(new Registration<T, R>(clazz, clazz2, listener));
        }
    }

    /**
     * Returns the live list for the key, creating it on first use and appending a new key at the
     * end of the order, which gives it the lowest priority.
     */
    private List<Registration<?, ?>> entriesFor(final String key) {
        synchronized (this) {
            if (!this.keys.contains(key)) {
                this.keys.add(key);
            }
            List<Registration<?, ?>> value;
            if ((value = this.registrationsByKey.get(key)) == null) {
                value = new ArrayList<Registration<?, ?>>();
                this.registrationsByKey.put(key, value);
            }
            return value;
        }
    }

    static class Registration<T, R> {
        private final Class<T> inputType;
        final Class<R> outputType;
        final Listener<T, R> listener;

        public Registration(final Class<T> inputType, final Class<R> outputType, final Listener<T, R> listener) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.listener = listener;
        }

        /**
         * Matches when the registered input type accepts the queried input and the registered
         * output can serve as the queried output. Example: an entry for Object to String matches a
         * query for Integer to CharSequence, but not one for String to Integer.
         */
        public boolean matches(final Class<?> clazz, final Class<?> clazz2) {
            return this.inputType.isAssignableFrom(clazz) && clazz2.isAssignableFrom(this.outputType);
        }
    }
}
