package common;

/**
 * Common type of the notification lights colour sources.
 */
public interface BaseLightsColorSource {
}
