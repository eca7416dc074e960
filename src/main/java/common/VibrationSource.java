/*
 * Declares nothing of its own; everything it offers comes from BaseVibrationSource.
 */
package common;

public interface VibrationSource extends BaseVibrationSource {
}
