/*
 * Image wraps a native image resource with a name, an ImageType, a reload operation and six as...
 * accessors. Those accessors return the same resource viewed as an attachment, cubemap,
 * segmentation mask, texture, video or weighted LUT. getType tells which kind the image is. Each
 * accessor is a plain native call, and Java never consults getType before one is made.
 */
package com.fenriro.sdk.scene;

import java.util.concurrent.atomic.AtomicBoolean;

public interface Image {
    Attachment asAttachment();

    Cubemap asCubemap();

    SegmentationMask asSegmentationMask();

    Texture asTexture();

    Video asVideo();

    WeightedLut asWeightedLut();

    String getName();

    ImageType getType();

    void reload();

    final class CppProxy implements Image {
        public final AtomicBoolean destroyed = new AtomicBoolean(false);
        public final long nativeRef;

        public CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            } else {
                this.nativeRef = nativeRef;
            }
        }

        @Override
        public Attachment asAttachment() {
            // What this returns when getType is not ATTACHMENT is decided natively. Callers can
            // check getType first to pick the matching accessor. The other five as... methods
            // follow the same rule.
            return native_asAttachment(this.nativeRef);
        }

        private native Attachment native_asAttachment(long nativeRef);

        @Override
        public Cubemap asCubemap() {
            return native_asCubemap(this.nativeRef);
        }

        private native Cubemap native_asCubemap(long nativeRef);

        @Override
        public SegmentationMask asSegmentationMask() {
            return native_asSegmentationMask(this.nativeRef);
        }

        private native SegmentationMask native_asSegmentationMask(long nativeRef);

        @Override
        public Texture asTexture() {
            return native_asTexture(this.nativeRef);
        }

        private native Texture native_asTexture(long nativeRef);

        @Override
        public Video asVideo() {
            return native_asVideo(this.nativeRef);
        }

        private native Video native_asVideo(long nativeRef);

        @Override
        public WeightedLut asWeightedLut() {
            return native_asWeightedLut(this.nativeRef);
        }

        private native WeightedLut native_asWeightedLut(long nativeRef);

        @Override
        public String getName() {
            return native_getName(this.nativeRef);
        }

        private native String native_getName(long nativeRef);

        @Override
        public ImageType getType() {
            // The ImageType constant is produced by native code, and the proxy stores no copy.
            return native_getType(this.nativeRef);
        }

        private native ImageType native_getType(long nativeRef);

        @Override
        public void reload() {
            // Reload happens on the native object behind the handle. The proxy has no Java state
            // of its own to refresh.
            native_reload(this.nativeRef);
        }

        private native void native_reload(long nativeRef);

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            // Only the first destroy reaches nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }
    }
}
