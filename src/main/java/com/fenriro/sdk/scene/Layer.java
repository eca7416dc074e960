/*
 * Layer is a named native layer with an active flag and a morphing switch, and entities join one
 * through Entity.addIntoLayer. Layer.create asks native code for a new layer. CppProxy forwards
 * each getter and setter with its handle, so flags set here are read back from native state rather
 * than from Java fields.
 */
package com.fenriro.sdk.scene;

import java.util.concurrent.atomic.AtomicBoolean;

public interface Layer {
    void enableMorphing(boolean enabled);

    String getName();

    boolean isActive();

    boolean isMorphingEnabled();

    void setActive(boolean active);

    void setName(String name);

    /**
     * Delegates to the native static factory. Java checks neither the name nor whether another
     * layer already uses it.
     */
    static Layer create(String name) {
        return CppProxy.create(name);
    }

    final class CppProxy implements Layer {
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
        public void enableMorphing(boolean enabled) {
            // Sets the flag that isMorphingEnabled reads. Both live only in native code.
            native_enableMorphing(this.nativeRef, enabled);
        }

        private native void native_enableMorphing(long nativeRef, boolean enabled);

        @Override
        public String getName() {
            return native_getName(this.nativeRef);
        }

        private native String native_getName(long nativeRef);

        @Override
        public boolean isActive() {
            return native_isActive(this.nativeRef);
        }

        private native boolean native_isActive(long nativeRef);

        @Override
        public boolean isMorphingEnabled() {
            return native_isMorphingEnabled(this.nativeRef);
        }

        private native boolean native_isMorphingEnabled(long nativeRef);

        @Override
        public void setActive(boolean active) {
            // Works like enableMorphing: the value is stored natively, and isActive reads it back
            // through another native call.
            native_setActive(this.nativeRef, active);
        }

        private native void native_setActive(long nativeRef, boolean active);

        @Override
        public void setName(String name) {
            native_setName(this.nativeRef, name);
        }

        private native void native_setName(long nativeRef, String name);

        /**
         * Native static factory behind Layer.create.
         */
        public static native Layer create(String name);

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            // The shared flag lets nativeDestroy run at most once, whether triggered explicitly or
            // by finalize.
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }
    }
}
