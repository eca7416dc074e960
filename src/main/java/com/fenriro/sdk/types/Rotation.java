package com.fenriro.sdk.types;

/**
 * Rotates image clockwise by chosen degree
 */
public enum Rotation {
    /** No rotation */
    DEG_0,
    /** 0 + 90 = 90 */
    DEG_90,
    /** 0 + 180 = 180 */
    DEG_180,
    /** 0 + 270 = 270 */
    DEG_270;
}
