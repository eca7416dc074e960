/*
 * Three retention levels, whose ordinals follow the order RUNTIME, BINARY, SOURCE.
 */
package o;

public enum RetentionLevel {
    RUNTIME,
    BINARY,
    SOURCE
}
