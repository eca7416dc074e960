package com.fenriro.sdk.types;

import java.util.ArrayList;

/**
 * Defines class, used for transformable byte mask events
 *
 * TransformedMaskByte is supplied alongside Transformable recognizer event whenever
 * a CPU mask is extracted.
 */
public final class TransformedMaskByte {

    /**
     * Meta information about the mask (width, height and transformation mat)
     */
    public TransformedMask getMeta() { return meta; }
    public final TransformedMask meta;

    /**
     * Mask data as bytes
     */
    public ArrayList<Byte> getMask() { return mask; }
    public final ArrayList<Byte> mask;

    /**
     * The mask list is stored without copying. Being ArrayList<Byte>, each element is a boxed
     * Byte, not a packed byte array.
     */
    public TransformedMaskByte(TransformedMask meta,
                               ArrayList<Byte> mask) {
        this.meta = meta;
        this.mask = mask;
    }

    @Override
    public String toString() {
        return "TransformedMaskByte{" +
                "meta=" + meta +
                ",mask=" + mask +
                "}";
    }
}
