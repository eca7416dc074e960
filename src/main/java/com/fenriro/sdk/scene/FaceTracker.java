/*
 * FaceTracker reports whether a face is present and which face index it follows, and lets the
 * caller change that index. All three calls are answered in native code through the proxy's
 * handle.
 */
package com.fenriro.sdk.scene;

import java.util.concurrent.atomic.AtomicBoolean;

public interface FaceTracker {
    int getFaceIndex();

    boolean hasFace();

    void setFaceIndex(int index);

    final class CppProxy implements FaceTracker {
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
        public int getFaceIndex() {
            return native_getFaceIndex(this.nativeRef);
        }

        private native int native_getFaceIndex(long nativeRef);

        @Override
        public boolean hasFace() {
            return native_hasFace(this.nativeRef);
        }

        private native boolean native_hasFace(long nativeRef);

        @Override
        public void setFaceIndex(int index) {
            // The index goes to native code as given. Java rejects neither negative values nor
            // indices beyond the faces present.
            native_setFaceIndex(this.nativeRef, index);
        }

        private native void native_setFaceIndex(long nativeRef, int index);

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            // The atomic swap means only the first destroy, explicit or from finalize, frees the
            // native tracker.
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }
    }
}
