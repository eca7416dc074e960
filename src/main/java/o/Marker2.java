package o;

/**
 * PageIndicatorView's animation Value under the name its drawers take: one frame of an indicator
 * animation.
 */
public interface Marker2 {
}
