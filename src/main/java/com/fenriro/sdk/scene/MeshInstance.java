/*
 * MeshInstance is one geometry of a Mesh drawn with a Material, with a visibility flag, its own
 * Parameter list and animation playback. animationChange selects an animation by name together
 * with an AnimationMode. animationPlay and animationPause start and stop it, and animationSeek
 * moves its position. The getters report the current animation name, mode, duration, position,
 * time offset and whether it is playing. Every call is forwarded by CppProxy to native code with
 * the handle, so all playback state lives natively and Java keeps no timer.
 */
package com.fenriro.sdk.scene;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public interface MeshInstance {
    void addParameter(Parameter parameter);

    void animationChange(String name, AnimationMode mode);

    void animationPause();

    void animationPlay();

    void animationSeek(long time);

    String getAnimation();

    long getAnimationDurationNs();

    AnimationMode getAnimationMode();

    long getAnimationPositionNs();

    long getAnimationTimeOffsetNs();

    int getGeometryIndex();

    Material getMaterial();

    Mesh getMesh();

    ArrayList<Parameter> getParameters();

    boolean isAnimationPlaying();

    boolean isVisible();

    void removeParameter(Parameter parameter);

    void setAnimationTimeOffsetNs(long timeNs);

    void setMaterial(Material material);

    void setMesh(Mesh mesh, int geometryIndex);

    void setVisible(boolean visible);

    final class CppProxy implements MeshInstance {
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
        public void addParameter(Parameter parameter) {
            // Parameters such as those from Parameter.create can be attached here. How a duplicate
            // or repeated name is handled is decided natively.
            native_addParameter(this.nativeRef, parameter);
        }

        private native void native_addParameter(long nativeRef, Parameter parameter);

        @Override
        public void animationChange(String name, AnimationMode mode) {
            // The name is passed as given. Java does not check it against Mesh.getAnimations, so
            // an unknown name is handled natively.
            native_animationChange(this.nativeRef, name, mode);
        }

        private native void native_animationChange(long nativeRef, String name, AnimationMode mode);

        @Override
        public void animationPause() {
            // Pause and play are separate calls with no toggle logic in Java. isAnimationPlaying
            // reports the resulting native state.
            native_animationPause(this.nativeRef);
        }

        private native void native_animationPause(long nativeRef);

        @Override
        public void animationPlay() {
            native_animationPlay(this.nativeRef);
        }

        private native void native_animationPlay(long nativeRef);

        @Override
        public void animationSeek(long time) {
            // The long goes to native code unchanged. Java neither clamps it to zero nor to
            // getAnimationDurationNs.
            native_animationSeek(this.nativeRef, time);
        }

        private native void native_animationSeek(long nativeRef, long time);

        @Override
        public String getAnimation() {
            return native_getAnimation(this.nativeRef);
        }

        private native String native_getAnimation(long nativeRef);

        @Override
        public long getAnimationDurationNs() {
            return native_getAnimationDurationNs(this.nativeRef);
        }

        private native long native_getAnimationDurationNs(long nativeRef);

        @Override
        public AnimationMode getAnimationMode() {
            return native_getAnimationMode(this.nativeRef);
        }

        private native AnimationMode native_getAnimationMode(long nativeRef);

        @Override
        public long getAnimationPositionNs() {
            // Read fresh from native state on each call, so it can change between calls while the
            // animation plays.
            return native_getAnimationPositionNs(this.nativeRef);
        }

        private native long native_getAnimationPositionNs(long nativeRef);

        @Override
        public long getAnimationTimeOffsetNs() {
            return native_getAnimationTimeOffsetNs(this.nativeRef);
        }

        private native long native_getAnimationTimeOffsetNs(long nativeRef);

        @Override
        public int getGeometryIndex() {
            return native_getGeometryIndex(this.nativeRef);
        }

        private native int native_getGeometryIndex(long nativeRef);

        @Override
        public Material getMaterial() {
            return native_getMaterial(this.nativeRef);
        }

        private native Material native_getMaterial(long nativeRef);

        @Override
        public Mesh getMesh() {
            return native_getMesh(this.nativeRef);
        }

        private native Mesh native_getMesh(long nativeRef);

        @Override
        public ArrayList<Parameter> getParameters() {
            return native_getParameters(this.nativeRef);
        }

        private native ArrayList<Parameter> native_getParameters(long nativeRef);

        @Override
        public boolean isAnimationPlaying() {
            return native_isAnimationPlaying(this.nativeRef);
        }

        private native boolean native_isAnimationPlaying(long nativeRef);

        @Override
        public boolean isVisible() {
            return native_isVisible(this.nativeRef);
        }

        private native boolean native_isVisible(long nativeRef);

        @Override
        public void removeParameter(Parameter parameter) {
            native_removeParameter(this.nativeRef, parameter);
        }

        private native void native_removeParameter(long nativeRef, Parameter parameter);

        @Override
        public void setAnimationTimeOffsetNs(long timeNs) {
            // Stores the offset that getAnimationTimeOffsetNs reads back. Java does not validate
            // its sign or size.
            native_setAnimationTimeOffsetNs(this.nativeRef, timeNs);
        }

        private native void native_setAnimationTimeOffsetNs(long nativeRef, long timeNs);

        @Override
        public void setMaterial(Material material) {
            // Replaces the material natively. getMaterial returns what native code then holds.
            native_setMaterial(this.nativeRef, material);
        }

        private native void native_setMaterial(long nativeRef, Material material);

        @Override
        public void setMesh(Mesh mesh, int geometryIndex) {
            // The mesh and the geometry index cross in one call, so they are set together. Java
            // does not check the index against that mesh's getGeometriesNum.
            native_setMesh(this.nativeRef, mesh, geometryIndex);
        }

        private native void native_setMesh(long nativeRef, Mesh mesh, int geometryIndex);

        @Override
        public void setVisible(boolean visible) {
            // Visibility is stored natively and read back by isVisible.
            native_setVisible(this.nativeRef, visible);
        }

        private native void native_setVisible(long nativeRef, boolean visible);

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            // Only the first destroy frees the native instance.
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }
    }
}
