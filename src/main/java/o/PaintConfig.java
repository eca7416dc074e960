package o;

/**
 * PageIndicatorView's Indicator (the dots' look and which dot is selected) under the names o.CircleDrawer
 * reads: the dot radius and colour, the selected, selecting and last selected positions, and whether a drag
 * drives the animation.
 */
public class PaintConfig {
    private int circleSize;
    private int circleColor;
    private int anchorIndex;
    private int pointStartIndex;
    private int pointEndIndex;
    private boolean multiPointEnabled;

    public int getCircleSize() {
        return circleSize;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getAnchorIndex() {
        return anchorIndex;
    }

    public int getPointStartIndex() {
        return pointStartIndex;
    }

    public int getPointEndIndex() {
        return pointEndIndex;
    }

    public boolean isMultiPointEnabled() {
        return multiPointEnabled;
    }
}
