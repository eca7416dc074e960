package common;

/**
 * Common type of the notification vibration sources.
 */
public interface BaseVibrationSource {
}
