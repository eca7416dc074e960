/*
 * Holds a shared set of built-ins backed by a storage named "DefaultBuiltIns". The static
 * getInstance, the static get and the companion's get all return the same INSTANCE.
 */
package o;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BuiltInsHolder extends BuiltInsBase {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Bit 0 is set in the mask, so the false argument is ignored and initialize(false) runs while
     * the class loads.
     */
    private static final BuiltInsHolder INSTANCE = new BuiltInsHolder(false, 1, null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BuiltInsHolder get() {
            return BuiltInsHolder.getInstance();
        }
    }

    public static final BuiltInsHolder getInstance() {
        return INSTANCE;
    }

    public BuiltInsHolder(boolean autoInitialize) {
        super((Storage) new NamedStorage("DefaultBuiltIns"));
        if (autoInitialize) {
            initialize(false);
        }
    }

    // Bit 0 of the mask means the flag was omitted and defaults to true
    public BuiltInsHolder(boolean autoInitialize, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? true : autoInitialize);
    }

    public static final BuiltInsHolder get() {
        return COMPANION.get();
    }

    /**
     * Same path as INSTANCE: the mask forces initialization, so every no-argument instance is
     * initialized.
     */
    public BuiltInsHolder() {
        this(false, 1, null);
    }
}
