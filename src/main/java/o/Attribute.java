package o;

/**
 * An attribute an AttributesProvider gives; no caller reads a member of it.
 */
public interface Attribute {
}
