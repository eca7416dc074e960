/*
 * FaceMorphing gives read and write access to face morphing settings held natively: float weights
 * for eyes, face and nose, a MorphingType, and a warp Mesh. CppProxy passes every getter and
 * setter straight through with its native handle and keeps none of these values in Java. A getter
 * therefore reports whatever native state is current, not a value remembered from the last setter.
 * Destruction uses the same once-only flag as the other proxies in this package.
 */
package com.fenriro.sdk.scene;

import java.util.concurrent.atomic.AtomicBoolean;

public interface FaceMorphing {
    float getEyesWeight();

    float getFaceWeight();

    MorphingType getMorphingType();

    float getNoseWeight();

    Mesh getWarpMesh();

    void setEyesWeight(float eyesWeight);

    void setFaceWeight(float faceWeight);

    void setMorphingType(MorphingType morphingType);

    void setNoseWeight(float noseWeight);

    void setWarpMesh(Mesh mesh);

    /**
     * Unlike Entity, Layer and Parameter, this interface has no static create method. A proxy here
     * only comes from the constructor, given an existing nonzero native handle.
     */
    final class CppProxy implements FaceMorphing {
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
        public float getEyesWeight() {
            return native_getEyesWeight(this.nativeRef);
        }

        private native float native_getEyesWeight(long nativeRef);

        @Override
        public float getFaceWeight() {
            return native_getFaceWeight(this.nativeRef);
        }

        private native float native_getFaceWeight(long nativeRef);

        @Override
        public MorphingType getMorphingType() {
            return native_getMorphingType(this.nativeRef);
        }

        private native MorphingType native_getMorphingType(long nativeRef);

        @Override
        public float getNoseWeight() {
            return native_getNoseWeight(this.nativeRef);
        }

        private native float native_getNoseWeight(long nativeRef);

        @Override
        public Mesh getWarpMesh() {
            return native_getWarpMesh(this.nativeRef);
        }

        private native Mesh native_getWarpMesh(long nativeRef);

        @Override
        public void setEyesWeight(float eyesWeight) {
            // Java checks no range on the weights. Any float, including negative values or NaN,
            // reaches native code unchanged. The same holds for setFaceWeight and setNoseWeight.
            native_setEyesWeight(this.nativeRef, eyesWeight);
        }

        private native void native_setEyesWeight(long nativeRef, float eyesWeight);

        @Override
        public void setFaceWeight(float faceWeight) {
            native_setFaceWeight(this.nativeRef, faceWeight);
        }

        private native void native_setFaceWeight(long nativeRef, float faceWeight);

        @Override
        public void setMorphingType(MorphingType morphingType) {
            // The enum constant goes across as an object reference, and a null is not filtered out
            // in Java.
            native_setMorphingType(this.nativeRef, morphingType);
        }

        private native void native_setMorphingType(long nativeRef, MorphingType morphingType);

        @Override
        public void setNoseWeight(float noseWeight) {
            native_setNoseWeight(this.nativeRef, noseWeight);
        }

        private native void native_setNoseWeight(long nativeRef, float noseWeight);

        @Override
        public void setWarpMesh(Mesh mesh) {
            // The Mesh reference itself is handed to native code, which decides how the morphing
            // uses it. getWarpMesh asks native code again and does not return a Java-held field.
            native_setWarpMesh(this.nativeRef, mesh);
        }

        private native void native_setWarpMesh(long nativeRef, Mesh mesh);

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            // Only the first destroy call frees the native object, and later calls, including one
            // from finalize, skip it.
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }
    }
}
