package com.fenriro.sdk.types;

import java.util.ArrayList;

/**
 * Defines a class, used for transformable recognizer events
 *
 * TransformableEvent is supplied alongside Transformable recognizer event
 * and contains information necessary for transformation to full screen space of
 * camera input.
 */
public final class TransformableEvent {

    /**
     * Base transformation, which inverse should be applied to transformation mat.
     */
    public ArrayList<Float> getBasisTransform() { return basisTransform; }
    public final ArrayList<Float> basisTransform;

    /**
     * Both arguments are stored as given. The list is not copied, so changes the caller makes to
     * it stay visible through this event.
     */
    public TransformableEvent(ArrayList<Float> basisTransform,
                              PixelRect fullRoi) {
        this.basisTransform = basisTransform;
        this.fullRoi = fullRoi;
    }

    public PixelRect getFullRoi() { return fullRoi; }
    public final PixelRect fullRoi;

    @Override
    public String toString() {
        return "TransformableEvent{" +
                "basisTransform=" + basisTransform +
                ",fullRoi=" + fullRoi +
                "}";
    }
}
