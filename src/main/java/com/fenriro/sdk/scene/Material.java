/*
 * Material is a named native material holding images bound to sampler names, a list of Parameter
 * objects and a State, and it can be reloaded. addImage takes a sampler name and an Image
 * together. getImages and getSamplers are separate reads that return the images and the names as
 * two lists. Each call goes through CppProxy to native code with the handle, and Java keeps no
 * copy of any list.
 */
package com.fenriro.sdk.scene;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public interface Material {
    void addImage(String sampler, Image image);

    void addParameter(Parameter parameter);

    ArrayList<Image> getImages();

    String getName();

    ArrayList<Parameter> getParameters();

    ArrayList<String> getSamplers();

    State getState();

    void reload();

    void removeParameter(Parameter parameter);

    void setState(State state);

    final class CppProxy implements Material {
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
        public void addImage(String sampler, Image image) {
            // The sampler name and image cross in one call as a pair. Whether a sampler name used
            // twice replaces or adds an image is decided natively.
            native_addImage(this.nativeRef, sampler, image);
        }

        private native void native_addImage(long nativeRef, String sampler, Image image);

        @Override
        public void addParameter(Parameter parameter) {
            native_addParameter(this.nativeRef, parameter);
        }

        private native void native_addParameter(long nativeRef, Parameter parameter);

        @Override
        public ArrayList<Image> getImages() {
            // getImages and getSamplers are two independent native calls. Java does not zip their
            // lists together, so any match by position is up to native code.
            return native_getImages(this.nativeRef);
        }

        private native ArrayList<Image> native_getImages(long nativeRef);

        @Override
        public String getName() {
            return native_getName(this.nativeRef);
        }

        private native String native_getName(long nativeRef);

        @Override
        public ArrayList<Parameter> getParameters() {
            return native_getParameters(this.nativeRef);
        }

        private native ArrayList<Parameter> native_getParameters(long nativeRef);

        @Override
        public ArrayList<String> getSamplers() {
            return native_getSamplers(this.nativeRef);
        }

        private native ArrayList<String> native_getSamplers(long nativeRef);

        @Override
        public State getState() {
            return native_getState(this.nativeRef);
        }

        private native State native_getState(long nativeRef);

        @Override
        public void reload() {
            native_reload(this.nativeRef);
        }

        private native void native_reload(long nativeRef);

        @Override
        public void removeParameter(Parameter parameter) {
            // The Parameter object itself is passed. Native code decides which entry it matches,
            // and what happens when none does.
            native_removeParameter(this.nativeRef, parameter);
        }

        private native void native_removeParameter(long nativeRef, Parameter parameter);

        @Override
        public void setState(State state) {
            // State is handed over as given. getState returns whatever native code holds
            // afterwards.
            native_setState(this.nativeRef, state);
        }

        private native void native_setState(long nativeRef, State state);

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            // Only the first destroy frees the native material.
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }
    }
}
