package o;

/**
 * Marks a box whose content starts with a version byte and three flag bytes.
 */
public interface VersionedBox {
}
