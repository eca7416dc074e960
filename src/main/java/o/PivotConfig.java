/*
 * Immutable holder of a weight, a ViewMode and enabled and visible flags, read through getters.
 * DEFAULT is built once in the static initializer with null weight and mode and both flags false,
 * and getDefault and Companion.getDefault both return that single instance.
 */
package o;

public final class PivotConfig {
    private final verticalWeight weight;

    private final ViewMode mode;

    private final boolean enabled;

    private final boolean visible;

    public static final PivotConfig.Companion Companion = new PivotConfig.Companion((setBarrierDirection) null);

    private static final PivotConfig DEFAULT;

    public static final PivotConfig getDefault() {
        return DEFAULT;
    }

    public PivotConfig(verticalWeight weight, ViewMode mode, boolean enabled, boolean visible) {
        this.weight = weight;
        this.mode = mode;
        this.enabled = enabled;
        this.visible = visible;
    }

    // Default-arguments constructor: bit 8 of the mask selects the default for visible.
    public PivotConfig(verticalWeight weight, ViewMode mode, boolean enabled, boolean visible, int mask,
            setBarrierDirection marker) {
        // With mask 8, as DEFAULT passes, (8 & 8) != 0 so visible becomes false whatever was
        // given; other mask bits change nothing.
        this(weight, mode, enabled, (mask & 8) != 0 ? false : visible);
    }

    public final verticalWeight getWeight() {
        return this.weight;
    }

    public final ViewMode getMode() {
        return this.mode;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    static {
        // Static initializers run in textual order, so Companion exists before DEFAULT is
        // assigned.
        DEFAULT = new PivotConfig((verticalWeight) null, (ViewMode) null, false, false, 8, (setBarrierDirection) null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(setBarrierDirection marker) {
            this();
        }

        public final PivotConfig getDefault() {
            return PivotConfig.getDefault();
        }
    }
}
