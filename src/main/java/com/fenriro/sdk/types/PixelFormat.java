package com.fenriro.sdk.types;

/**
 * Sets the byte layout of the RGB image data.
 * Image can have an alpha channel (RGBA) or no alpha channel (RGB).
 */
public enum PixelFormat {
    /**
     * RGB. Red is the lowest order byte, three byte RGB.
     */
    RGB,
    /**
     * RGBA with Red as the lowest order byte, four byte RGBA.
     */
    RGBA,
    /**
     * BGR with Blue as the lowest order byte, three byte RGB.
     */
    BGR,
    /**
     * BGRA with Blue as the lowest order byte, four byte RGBA
     */
    BGRA,

    /**
     * ARGB with Alpha as the lowest order byte, four byte ARGB
     */
    ARGB;
}
