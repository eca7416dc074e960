package com.fenriro.sdk.types;

import java.util.ArrayList;

/**
 * Defines class, describing the shape of transformed mask together with transformation field.
 *
 * Supplied with the actual mask content for both GPU and CPU type.
 */
public final class TransformedMask {

    /**
     * Mask width in pixels
     */
    public int getWidth() { return width; }
    public final int width;

    /**
     * Mask height in pixels
     */
    public int getHeight() { return height; }
    public final int height;

    /**
     * Number of channels in the mask bitmap.
     */
    public int getChannel() { return channel; }
    public final int channel;

    /**
     * Whether these weights are represented with normal or inverted bitmap values.
     */
    public boolean getInverse() { return inverse; }
    /**
     * This flag only reports how the values are encoded; this class does not invert anything.
     */
    public final boolean inverse;

    /**
     * Base transformation, which inverse should be applied to transformation mat.
     */
    public ArrayList<Float> getBasisTransform() { return basisTransform; }
    public final ArrayList<Float> basisTransform;

    /**
     * Plain value holder. basisTransform is kept by reference, not copied.
     */
    public TransformedMask(int width,
                           int height,
                           int channel,
                           boolean inverse,
                           ArrayList<Float> basisTransform) {
        this.width = width;
        this.height = height;
        this.channel = channel;
        this.inverse = inverse;
        this.basisTransform = basisTransform;
    }

    @Override
    public String toString() {
        return "TransformedMask{" +
                "width=" + width +
                ",height=" + height +
                ",channel=" + channel +
                ",inverse=" + inverse +
                ",basisTransform=" + basisTransform +
                "}";
    }
}
