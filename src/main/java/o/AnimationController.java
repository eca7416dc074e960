/*
 * Starts one indicator animation per update, chosen by the animation type the PaintConfig reports
 * at that moment. Both setProgress and reset record whether the run is progress-driven and then
 * call updateAnimation, which dispatches to one handler per type. Each handler reads colors,
 * radius, positions or duration from the indicator and configures an animation from the shared
 * AnimationFactory. It then starts the animation either at the stored progress or from its
 * beginning, and keeps it in currentAnimation so that cancelAnimation can stop it.
 */
package o;

public class AnimationController {
    /**
     * Last animation a handler started; stays null until the first update with a type other than
     * NONE, which is why cancelAnimation checks for null.
     */
    private IndicatorAnimation currentAnimation;
    /**
     * True after setProgress and false after reset; every handler uses it to choose
     * start(progress) over start().
     */
    private boolean isInteractive;
    private float progress;
    private AnimationFactory animationFactory;
    private AnimationFactory.Attributes attributes;
    private PaintConfig indicator;

    public AnimationController(PaintConfig indicator, AnimationFactory.Attributes attributes) {
        // The same Attributes instance is handed to the factory and kept in the field, so the NONE
        // branch of updateAnimation clears the listener on that shared object.
        this.animationFactory = new AnimationFactory(attributes);
        this.attributes = attributes;
        this.indicator = indicator;
    }

    /**
     * Progress is stored as given, with no clamping here, and the animation is rebuilt
     * immediately.
     */
    public void setProgress(float progress) {
        isInteractive = true;
        this.progress = progress;
        updateAnimation();
    }

    /**
     * With progress 0 and interactive mode off, the next animation plays in full through start()
     * rather than being positioned.
     */
    public void reset() {
        this.isInteractive = false;
        this.progress = 0;
        updateAnimation();
    }

    /**
     * Only cancels; the reference is kept, so calling this again targets the same animation until
     * a new one replaces it.
     */
    public void cancelAnimation() {
        if (currentAnimation != null) {
            currentAnimation.cancel();
        }
    }

    /**
     * The type is read on every call, so changing it on the indicator between calls switches which
     * animation is built. NONE starts nothing and leaves currentAnimation pointing at the previous
     * animation.
     */
    private void updateAnimation() {
        AnimationType animationType = indicator.getAnimationType();
        switch (animationType) {
            case NONE:
                attributes.setListener(null);
                break;
            case COLOR:
                handleColor();
                break;
            case SCALE:
                handleScale();
                break;
            case WORM:
                handleWorm();
                break;
            case FILL:
                handleFill();
                break;
            case SLIDE:
                handleSlide();
                break;
            case THIN_WORM:
                handleThinWorm();
                break;
            case DROP:
                handleDrop();
                break;
            case SWAP:
                handleSwap();
                break;
            case SCALE_DOWN:
                handleScaleDown();
                break;
        }
    }

    private void handleColor() {
        int unselectedColor = indicator.getUnselectedColor();
        int selectedColor = indicator.getSelectedColor();
        long duration = indicator.getAnimationDuration();

        // setColors takes the selected color first and the unselected color second.
        IndicatorAnimation animation = animationFactory.colorAnimation()
                .setColors(selectedColor, unselectedColor)
                .setDuration(duration);

        if (isInteractive) {
            animation.start(progress);
        } else {
            animation.start();
        }

        currentAnimation = animation;
    }

    private void handleScale() {
        int unselectedColor = indicator.getUnselectedColor();
        int selectedColor = indicator.getSelectedColor();
        int radius = indicator.getRadius();
        float scaleFactor = indicator.getScaleFactor();
        
        long duration = indicator.getAnimationDuration();

        // Scale receives both colors plus the base radius and the indicator's scale factor.
        IndicatorAnimation animation = animationFactory.scaleAnimation()
                .setValues(selectedColor, unselectedColor, radius, scaleFactor)
                .setDuration(duration);

        if (isInteractive) {
            animation.start(progress);
        } else {
            animation.start();
        }

        currentAnimation = animation;
    }

    /**
     * In right-to-left layouts the animation runs from the end position to the RTL start position;
     * otherwise it runs from the start position to the end position. Both positions are turned
     * into pixel coordinates before building the animation.
     */
    private void handleWorm() {
        int selectPosition;
        if (indicator.isRtl()) {
            selectPosition = indicator.getEndPosition();
        } else {
            selectPosition = indicator.getStartPosition();
        }

        int selectingPosition;
        if (indicator.isRtl()) {
            selectingPosition = indicator.getRtlStartPosition();
        } else {
            selectingPosition = indicator.getEndPosition();
        }

        int rectStart = CoordinateCalculator.getCoordinate(indicator, selectPosition);
        int rectEnd = CoordinateCalculator.getCoordinate(indicator, selectingPosition);

        // Direction comes from positions, not coordinates: moving from position 1 to position 3
        // gives true, and from 3 to 1 gives false.
        boolean isRightSide = selectingPosition > selectPosition;
        int radius = indicator.getRadius();
        long duration = indicator.getAnimationDuration();

        IndicatorAnimation animation = animationFactory.wormAnimation()
                .setValues(rectStart, rectEnd, radius, isRightSide)
                .setDuration(duration);

        if (isInteractive) {
            animation.start(progress);
        } else {
            animation.start();
        }
        
        currentAnimation = animation;
    }

    private void handleFill() {
        int unselectedColor = indicator.getUnselectedColor();
        int selectedColor = indicator.getSelectedColor();
        int radius = indicator.getRadius();
        int strokeWidth = indicator.getStrokeWidth();
        long duration = indicator.getAnimationDuration();

        // Fill receives the stroke width in addition to colors and radius.
        IndicatorAnimation animation = animationFactory.fillAnimation()
                .setValues(selectedColor, unselectedColor, radius, strokeWidth)
                .setDuration(duration);

        if (isInteractive) {
            animation.start(progress);
        } else {
            animation.start();
        }

        currentAnimation = animation;
    }

    /**
     * Uses the same position choice as the worm animation, but slide needs only the from and to
     * coordinates.
     */
    private void handleSlide() {
        int selectPosition;
        if (indicator.isRtl()) {
            selectPosition = indicator.getEndPosition();
        } else {
            selectPosition = indicator.getStartPosition();
        }

        int selectingPosition;
        if (indicator.isRtl()) {
            selectingPosition = indicator.getRtlStartPosition();
        } else {
            selectingPosition = indicator.getEndPosition();
        }

        int fromCoordinate = CoordinateCalculator.getCoordinate(indicator, selectPosition);
        int toCoordinate = CoordinateCalculator.getCoordinate(indicator, selectingPosition);
        long duration = indicator.getAnimationDuration();

        IndicatorAnimation animation = animationFactory.slideAnimation()
                .setCoordinates(fromCoordinate, toCoordinate)
                .setDuration(duration);

        if (isInteractive) {
            animation.start(progress);
        } else {
            animation.start();
        }

        currentAnimation = animation;
    }

    /**
     * Same inputs as the worm handler, passed to the thin-worm animation instead.
     */
    private void handleThinWorm() {
        int selectPosition;
        if (indicator.isRtl()) {
            selectPosition = indicator.getEndPosition();
        } else {
            selectPosition = indicator.getStartPosition();
        }

        int selectingPosition;
        if (indicator.isRtl()) {
            selectingPosition = indicator.getRtlStartPosition();
        } else {
            selectingPosition = indicator.getEndPosition();
        }

        int startX = CoordinateCalculator.getCoordinate(indicator, selectPosition);
        int endX = CoordinateCalculator.getCoordinate(indicator, selectingPosition);
        boolean rightSide = selectingPosition > selectPosition;
        int radius = indicator.getRadius();
        long duration = indicator.getAnimationDuration();

        IndicatorAnimation animation = animationFactory.thinWormAnimation()
                .setValues(startX, endX, radius, rightSide)
                .setDuration(duration);

        if (isInteractive) {
            animation.start(progress);
        } else {
            animation.start();
        }

        currentAnimation = animation;
    }

    /**
     * Position choice matches the worm handler; the selected coordinate is passed first and the
     * selecting coordinate second.
     */
    private void handleDrop() {
        int selectPosition;
        if (indicator.isRtl()) {
            selectPosition = indicator.getEndPosition();
        } else {
            selectPosition = indicator.getStartPosition();
        }

        int selectingPosition;
        if (indicator.isRtl()) {
            selectingPosition = indicator.getRtlStartPosition();
        } else {
            selectingPosition = indicator.getEndPosition();
        }

        int selectingCoordinate = CoordinateCalculator.getCoordinate(indicator, selectingPosition);
        int selectedCoordinate = CoordinateCalculator.getCoordinate(indicator, selectPosition);

        // The cross-axis baseline is the horizontal position unless the orientation is not
        // HORIZONTAL, in which case the vertical position is used.
        int coordinateStart = indicator.getHorizontalPosition();
        int verticalPosition = indicator.getVerticalPosition();
        if (indicator.getOrientation() != Orientation.HORIZONTAL) {
            coordinateStart = verticalPosition;
        }

        int radius = indicator.getRadius();
        long duration = indicator.getAnimationDuration();

        // The two heights are offsets from that baseline: with radius 10 and baseline 20 they are
        // 50 (baseline plus three radii) and 30 (baseline plus one radius).
        IndicatorAnimation animation = animationFactory.dropAnimation()
                .setDuration(duration)
                .setValues(
                        selectedCoordinate,
                        selectingCoordinate,
                        coordinateStart + (radius * 3),
                        coordinateStart + radius,
                        radius
                );

        if (isInteractive) {
            animation.start(progress);
        } else {
            animation.start();
        }

        currentAnimation = animation;
    }

    /**
     * Same coordinate derivation as the slide handler, passed to the swap animation.
     */
    private void handleSwap() {
        int selectPosition;
        if (indicator.isRtl()) {
            selectPosition = indicator.getEndPosition();
        } else {
            selectPosition = indicator.getStartPosition();
        }

        int selectingPosition;
        if (indicator.isRtl()) {
            selectingPosition = indicator.getRtlStartPosition();
        } else {
            selectingPosition = indicator.getEndPosition();
        }

        int fromCoordinate = CoordinateCalculator.getCoordinate(indicator, selectPosition);
        int toCoordinate = CoordinateCalculator.getCoordinate(indicator, selectingPosition);
        long duration = indicator.getAnimationDuration();

        IndicatorAnimation animation = animationFactory.swapAnimation()
                .setCoordinates(fromCoordinate, toCoordinate)
                .setDuration(duration);

        if (isInteractive) {
            animation.start(progress);
        } else {
            animation.start();
        }

        currentAnimation = animation;
    }

    /**
     * Same inputs as the scale handler, given to the scale-down animation.
     */
    private void handleScaleDown() {
        int unselectedColor = indicator.getUnselectedColor();
        int selectedColor = indicator.getSelectedColor();
        int radius = indicator.getRadius();
        float scaleFactor = indicator.getScaleFactor();
        long duration = indicator.getAnimationDuration();

        IndicatorAnimation animation = animationFactory.scaleDownAnimation()
                .setValues(selectedColor, unselectedColor, radius, scaleFactor)
                .setDuration(duration);

        if (isInteractive) {
            animation.start(progress);
        } else {
            animation.start();
        }

        currentAnimation = animation;
    }
}
