package o;

import java.util.Set;

/**
 * Gives a set of attributes (EmptyAttributesProvider gives none).
 */
public interface AttributesProvider {
    Set<Attribute> getAttributes();
}
