/*
 * Adds a second type to the single-type holder, so implementers supply two.
 */
package app;

import o.TypeModel;

public interface TypePairHolder extends TypeHolder {
    TypeModel getSecondaryType();
}
