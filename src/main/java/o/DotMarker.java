package o;

/**
 * PageIndicatorView's ScaleAnimationValue under the name o.CircleDrawer reads: the radius and colour of
 * the dot being selected (start) and of the one being left (end) in a scale animation frame.
 */
public class DotMarker implements Marker2 {
    private int startCircleSize;
    private int startCircleColor;
    private int endCircleSize;
    private int endCircleColor;

    public int getStartCircleSize() {
        return startCircleSize;
    }

    public int getStartCircleColor() {
        return startCircleColor;
    }

    public int getEndCircleSize() {
        return endCircleSize;
    }

    public int getEndCircleColor() {
        return endCircleColor;
    }
}
