package com.fenriro.sdk.types;

/**
 * Defines class, used for transformable GPU mask events
 *
 * TransformedMaskGpu is supplied alongside Transformable recognizer event whenever
 * a GPU mask is requested.
 */
public final class TransformedMaskGpu {

    /**
     * Meta information about the mask (width, height and transformation mat)
     */
    public TransformedMask getMeta() { return meta; }
    public final TransformedMask meta;

    /**
     * Mask data as OpenGL texture id
     */
    public int getMask() { return mask; }
    /**
     * Only the texture id is held. This class never creates or deletes the texture, and toString
     * prints the id, not the contents.
     */
    public final int mask;

    public TransformedMaskGpu(TransformedMask meta,
                              int mask) {
        this.meta = meta;
        this.mask = mask;
    }

    @Override
    public String toString() {
        return "TransformedMaskGpu{" +
                "meta=" + meta +
                ",mask=" + mask +
                "}";
    }
}
