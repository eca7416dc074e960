/*
 * Marker interface merging DimensionBehaviour.Side with DimensionType and adding no members.
 */
package o;

public interface RatioSide extends DimensionBehaviour.Side, DimensionType {
}
