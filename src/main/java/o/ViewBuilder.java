/*
 * Interface that adds no members to setLightColor.
 */
package o;

public interface ViewBuilder extends setLightColor {
}
