/*
 * Declares nothing of its own; everything it offers comes from BaseLightsColorSource.
 */
package common;

public interface LightsColorSource extends BaseLightsColorSource {
}
