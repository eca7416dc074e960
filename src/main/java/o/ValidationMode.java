/*
 * Lists three validation levels, each carrying a lowercase text description, with helpers that
 * test for the warning and ignore levels.
 */
package o;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ValidationMode {
    IGNORE("ignore"),
    WARN("warn"),
    STRICT("strict");

    private final String description;

    private ValidationMode(final String description) {
        this.description = description;
    }

    /**
     * Get a text description for this validation mode.
     *
     * @return the text description
     */
    public final String getDescription() {
        return description;
    }

    public final boolean isWarning() {
        return this == ValidationMode.WARN;
    }

    public final boolean isIgnore() {
        return this == ValidationMode.IGNORE;
    }

    /**
     * The companion declares no members, and its public constructor ignores the marker argument
     * and delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
