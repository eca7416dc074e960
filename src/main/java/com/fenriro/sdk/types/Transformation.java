package com.fenriro.sdk.types;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Defines linear transformation of 2D data (point, rect).
 */
public interface Transformation {

    /**
     * Makes affine transformation to the target rect
     *
     * @param x top left corner x coordinate of target rect in pixels
     * @param y top left corner y coordinate of target rect in pixels
     * @param width target rect width in pixels
     * @param height target rect height in pixels
     * @param rot rotation of target coordinates to align them with expected rotation of source
     * @param mirrorX whether the source needs mirroring along axis x
     * @param mirrorY whether the source needs mirroring along axis y
     */
    static public Transformation makeAffine(float x, float y, float width, float height, Rotation rot, boolean mirrorX, boolean mirrorY)  {
        // Each static factory only forwards to the matching native static in CppProxy.
        return CppProxy.makeAffine( x, y, width, height, rot, mirrorX, mirrorY );
    }

    /**
     * Makes arbitrary affine transform, given its matrix.
     *
     * @param data transformation matrix
     */
    static public Transformation makeData(ArrayList<Float> data)  {
        return CppProxy.makeData( data );
    }

    /**
     * Returns identity transformation
     */
    static public Transformation makeIdentity()  {
        return CppProxy.makeIdentity();
    }

    /**
     * Creates linear transformation from source rect to destination rect with rotation and mirroring
     */
    static public Transformation makeRects(PixelRect src,
                                           PixelRect dst,
                                           Rotation rotation,
                                           boolean mirrorHorizontal,
                                           boolean mirrorVertical)  {
        return CppProxy.makeRects( src, dst, rotation, mirrorHorizontal, mirrorVertical );
    }

    /**
     * Makes rotation by 90, 180, 270 or 0 degrees
     *
     * @param rotation how much to rotate the target
     */
    static public Transformation makeRot(Rotation rotation)  {
        return CppProxy.makeRot( rotation );
    }

    /**
     * Right matrix multiplication
     */
    Transformation chainRight(Transformation other);

    /**
     * Returns a copy.
     */
    Transformation cloneJ();

    /**
     * Checks for equality with a given Transformation object.
     */
    boolean equals(Transformation other);

    /**
     * Returns the transformation matrix.
     */
    ArrayList<Float> getMatJ();

    /**
     * Inversion.
     */
    Transformation inverseJ();

    /**
     * Applies this transformation to point.
     */
    Point2d transformPoint(Point2d point);

    /**
     * Applies this transformation to rect.
     */
    PixelRect transformRect(PixelRect rect);

    /**
     * Each proxy holds the handle of one native object and frees it at most once.
     */
    public static final class CppProxy implements Transformation {

        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // A zero handle is rejected, so every proxy that gets built has a non-zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy() {
            // getAndSet makes destruction run once, even when an explicit call and finalize, or
            // two threads, both arrive.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * This fallback frees the native object if it was never destroyed explicitly. It runs only
         * when the garbage collector gets to it, so native memory can outlive the last reference
         * for a while.
         */
        @Override
        public void finalize() throws java.lang.Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public Transformation chainRight(Transformation other)
        {
            return native_chainRight(this.nativeRef, other);
        }
        private native Transformation native_chainRight(long _nativeRef, Transformation other);

        @Override
        public Transformation cloneJ()
        {
            return native_cloneJ(this.nativeRef);
        }
        private native Transformation native_cloneJ(long _nativeRef);

        /**
         * This overloads rather than overrides Object.equals. Collections and any call through an
         * Object reference still compare by reference.
         */
        @Override
        public boolean equals(Transformation other)
        {
            return native_equals(this.nativeRef, other);
        }
        private native boolean native_equals(long _nativeRef, Transformation other);

        @Override
        public ArrayList<Float> getMatJ()
        {
            return native_getMatJ(this.nativeRef);
        }
        private native ArrayList<Float> native_getMatJ(long _nativeRef);

        @Override
        public Transformation inverseJ()
        {
            return native_inverseJ(this.nativeRef);
        }
        private native Transformation native_inverseJ(long _nativeRef);

        @Override
        public Point2d transformPoint(Point2d point)
        {
            return native_transformPoint(this.nativeRef, point);
        }
        private native Point2d native_transformPoint(long _nativeRef, Point2d point);

        @Override
        public PixelRect transformRect(PixelRect rect)
        {
            return native_transformRect(this.nativeRef, rect);
        }
        private native PixelRect native_transformRect(long _nativeRef, PixelRect rect);

        public static native Transformation makeAffine(float x, float y, float width, float height, Rotation rot, boolean mirrorX, boolean mirrorY);

        public static native Transformation makeData(ArrayList<Float> data);

        public static native Transformation makeIdentity();

        public static native Transformation makeRects(PixelRect src, PixelRect dst, Rotation rotation, boolean mirrorHorizontal, boolean mirrorVertical);

        public static native Transformation makeRot(Rotation rotation);
    }
}
