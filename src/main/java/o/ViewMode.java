/*
 * Access mode, READ_ONLY or MUTABLE; PivotConfig stores one as its mode.
 */
package o;

public enum ViewMode {
    READ_ONLY,
    MUTABLE
}
