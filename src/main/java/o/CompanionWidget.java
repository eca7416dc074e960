/*
 * Marker interface joining DimensionBehaviour and DimensionType; it adds no members of its own.
 */
package o;

public abstract interface CompanionWidget
  extends DimensionBehaviour, DimensionType
{}
