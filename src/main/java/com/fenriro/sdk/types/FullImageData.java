package com.fenriro.sdk.types;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import android.util.Size;

import com.fenriro.sdk.effect_player.CameraOrientation;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * The class for description of the full video frame, possibly rotated and mirrored.
 */
public class FullImageData {

    /**
     * Input image's dimensions
     */
    public final int width;
    public final int height;

    /**
     * Input image slices/planes.
     *
     * <p>
     * Types of data planes
     * <ul>
     * <li>RGBA_8888 -- only plane0 is used, 32 bit per pixel
     * <li>{@link ImageFormat#YUV_420_888} -- [Y][U][V]
     * </ul>
     * <p>
     */
    public final Buffer plane0;
    public final Buffer plane1;
    public final Buffer plane2;

    /**
     * The row stride element for each channel.
     */
    public final int rowStride0;
    public final int rowStride1;
    public final int rowStride2;

    /**
     * The pixel stride element for each channel.
     */
    public final int pixelStride0;
    public final int pixelStride1;
    public final int pixelStride2;

    /**
     * Pixel format, as reported by {@link android.media.Image}
     */
    public final int pixelFormat;

    /**
     * Orientation of the camera relative to screen canvas.
     */
    public final CameraOrientation cameraOrientation;

    /**
     * Orientation of the face relative to screen canvas.
     */
    public final int faceOrientation;

    public final boolean requireMirroring;

    /**
     * Constructor for {@link android.graphics.Bitmap}, pixel values get copied
     */
    public FullImageData(Bitmap i, Orientation orientation) {
        // Checked before any field is set, so an unsupported bitmap throws before the buffer is
        // allocated. The fixed pixel stride of 4 below holds only for this 4-byte-per-pixel
        // config.
        if (i.getConfig() != Bitmap.Config.ARGB_8888)
            throw new RuntimeException("Only ARGB_8888 Bitmap's supported!");

        this.width = i.getWidth();
        this.height = i.getHeight();
        this.cameraOrientation = orientation.getCameraOrientation();
        this.faceOrientation = orientation.getFaceOrientation();
        this.requireMirroring = orientation.isRequireMirroring();

        // Sized from getRowBytes rather than width * 4 so any row padding fits. For example, 640 x
        // 480 with 2560 row bytes needs 1,228,800 bytes; copyPixelsToBuffer throws if the buffer
        // is smaller.
        ByteBuffer p0 = ByteBuffer.allocateDirect(i.getRowBytes() * this.height);

        // Pixel values are copied here, so later changes to the bitmap do not show up in plane0.
        i.copyPixelsToBuffer(p0);

        this.plane0 = p0;
        this.plane1 = null;
        this.plane2 = null;

        // Rows may be padded past width * 4, so readers must step rows by this value, not by the
        // width.
        this.rowStride0 = i.getRowBytes();
        this.rowStride1 = 0;
        this.rowStride2 = 0;

        this.pixelStride0 = 4; // RGBA_8888
        this.pixelStride1 = 0;
        this.pixelStride2 = 0;

        // This literal is shared with the RGBA buffer constructor. The Image constructor stores
        // Image.getFormat() in the same field instead.
        this.pixelFormat = 1; // RGBA_8888
    }

    /**
     * Constructor for {@link android.media.Image}
     *
     * @param i {@link android.media.Image} to process, with either three planes or a single plane
     */
    public FullImageData(Image i, Orientation orientation) {
        Image.Plane[] i_planes = i.getPlanes();

        // Three or more planes are read as Y, U, V from the first three; any extra planes are
        // ignored. The buffers are the Image's own, not copies, so they stay valid only while the
        // Image is open. A null plane array, or one with zero or two planes, reaches the
        // IllegalArgumentException.
        if (i_planes != null && i_planes.length >= 3) {
            this.width = i.getWidth();
            this.height = i.getHeight();
            this.cameraOrientation = orientation.getCameraOrientation();
            this.faceOrientation = orientation.getFaceOrientation();
            this.requireMirroring = orientation.isRequireMirroring();

            this.plane0 = i_planes[0].getBuffer();
            this.plane1 = i_planes[1].getBuffer();
            this.plane2 = i_planes[2].getBuffer();

            this.rowStride0 = i_planes[0].getRowStride();
            this.rowStride1 = i_planes[1].getRowStride();
            this.rowStride2 = i_planes[2].getRowStride();

            this.pixelStride0 = i_planes[0].getPixelStride();
            this.pixelStride1 = i_planes[1].getPixelStride();
            this.pixelStride2 = i_planes[2].getPixelStride();

        } else if (i_planes != null && i_planes.length == 1) {
            // With a single plane, unused planes are left null and their strides 0, matching the
            // Bitmap constructor.
            this.width = i.getWidth();
            this.height = i.getHeight();
            this.cameraOrientation = orientation.getCameraOrientation();
            this.faceOrientation = orientation.getFaceOrientation();
            this.requireMirroring = orientation.isRequireMirroring();

            this.plane0 = i_planes[0].getBuffer();
            this.plane1 = null;
            this.plane2 = null;

            this.rowStride0 = i_planes[0].getRowStride();
            this.rowStride1 = 0;
            this.rowStride2 = 0;

            this.pixelStride0 = i_planes[0].getPixelStride();
            this.pixelStride1 = 0;
            this.pixelStride2 = 0;
        } else
            throw new IllegalArgumentException("Invalid image");

        // Set after the branches because both valid paths share it; the throwing path never gets
        // here.
        this.pixelFormat = i.getFormat();
    }

    /**
     * Constructor for planar YUV format
     */
    public FullImageData(Size i_size,
                         Buffer i_plane0,
                         Buffer i_plane1,
                         Buffer i_plane2,
                         int i_rowStride0,
                         int i_rowStride1,
                         int i_rowStride2,
                         int i_pixelStride0,
                         int i_pixelStride1,
                         int i_pixelStride2,
                         Orientation orientation) {
        // Nothing is checked here. Buffers and strides are kept exactly as given, and the format
        // is YUV_420_888 whatever they describe.
        this.width = i_size.getWidth();
        this.height = i_size.getHeight();

        this.plane0 = i_plane0;
        this.plane1 = i_plane1;
        this.plane2 = i_plane2;

        this.rowStride0 = i_rowStride0;
        this.rowStride1 = i_rowStride1;
        this.rowStride2 = i_rowStride2;

        this.pixelStride0 = i_pixelStride0;
        this.pixelStride1 = i_pixelStride1;
        this.pixelStride2 = i_pixelStride2;

        this.pixelFormat = ImageFormat.YUV_420_888;
        this.cameraOrientation = orientation.getCameraOrientation();
        this.faceOrientation = orientation.getFaceOrientation();
        this.requireMirroring = orientation.isRequireMirroring();
    }

    /**
     * Constructor for RGBA format. Pixel stride is always 4.
     */
    public FullImageData(Buffer i_plane0,
                         Size i_size,
                         int i_rowStride0,
                         Orientation orientation) {
        // Unlike the Bitmap constructor, plane0 is kept by reference, so the caller's later writes
        // to it show through.
        this.width = i_size.getWidth();
        this.height = i_size.getHeight();
        this.cameraOrientation = orientation.getCameraOrientation();
        this.faceOrientation = orientation.getFaceOrientation();
        this.requireMirroring = orientation.isRequireMirroring();

        this.plane0 = i_plane0;
        this.plane1 = null;
        this.plane2 = null;

        this.rowStride0 = i_rowStride0;
        this.rowStride1 = 0;
        this.rowStride2 = 0;

        this.pixelStride0 = 4; // RGBA_8888
        this.pixelStride1 = 0;
        this.pixelStride2 = 0;

        this.pixelFormat = 1; // RGBA_8888
    }

    /**
     * Returns orientation info for full frame input image
     */
    public Orientation getOrientation() {
        // Argument order is camera, mirroring, face, as in the Orientation constructor, not the
        // field order. A new object is built on every call.
        return new Orientation(cameraOrientation, requireMirroring, faceOrientation);
    }

    /**
     * Returns pixel format of full frame input image
     */
    public int getPixelFormat() {
        return this.pixelFormat;
    }

    /**
     * Returns size of full frame input image
     */
    public Size getSize() {
        // Builds a new Size on every call from the stored dimensions.
        return new Size(this.width, this.height);
    }


    /**
     * Bundle class for frame orientation
     */
    public static class Orientation {

        public final CameraOrientation mCameraOrientation;
        public final boolean mRequireMirroring;
        public final int mFaceOrientation;


        /**
         * Constructs new instance with camera orientation set to DEG_0, no mirroring, face orientation is 0
         */
        public Orientation() {
            // Defaults of DEG_0, no mirroring and face 0 match the getter docs below.
            this(CameraOrientation.DEG_0, false, 0);
        }

        /**
         * Constructs new instance from camera orientation. No mirroring, face orientation is 0
         *
         * @param cameraOrientation camera orientation
         */
        public Orientation(CameraOrientation cameraOrientation) {
            this(cameraOrientation, false, 0);
        }

        /**
         * Constructs new instance
         *
         * @param cameraOrientation required camera orientation, to fix input frame
         * @param requireMirroring  whether input frame should be fixed by mirror
         * @param faceOrientation   face orientation
         */
        public Orientation(CameraOrientation cameraOrientation, boolean requireMirroring, int faceOrientation) {
            mCameraOrientation = cameraOrientation;
            mRequireMirroring = requireMirroring;
            mFaceOrientation = faceOrientation;
        }

        /**
         * Required camera orientation. Default = DEG_0.
         */
        public CameraOrientation getCameraOrientation() {
            return mCameraOrientation;
        }

        /**
         * Face orientation. Default = 0.
         */
        public int getFaceOrientation() {
            return mFaceOrientation;
        }


        /**
         * Whether input frame should be fixed by mirror. Default = false.
         */
        public boolean isRequireMirroring() {
            return mRequireMirroring;
        }
    }
}
