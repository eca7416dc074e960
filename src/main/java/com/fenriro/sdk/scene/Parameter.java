/*
 * Parameter is a named native value with integer, real, string and Vec3 accessors.
 * Parameter.create makes one from a name, and it can then be attached through addParameter on
 * Material or MeshInstance. Each typed getter and setter is a separate native call. Java records
 * neither which type was last set nor the value itself.
 */
package com.fenriro.sdk.scene;

import java.util.concurrent.atomic.AtomicBoolean;

public interface Parameter {
    int getInteger();

    String getName();

    float getReal();

    String getString();

    Vec3 getVector3();

    void setInteger(int value);

    void setReal(float value);

    void setString(String string);

    void setVector3(Vec3 vec3);

    /**
     * Delegates to the native static factory, and Java does not check the name.
     */
    static Parameter create(String name) {
        return CppProxy.create(name);
    }

    final class CppProxy implements Parameter {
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
        public int getInteger() {
            return native_getInteger(this.nativeRef);
        }

        private native int native_getInteger(long nativeRef);

        @Override
        public String getName() {
            return native_getName(this.nativeRef);
        }

        private native String native_getName(long nativeRef);

        @Override
        public float getReal() {
            return native_getReal(this.nativeRef);
        }

        private native float native_getReal(long nativeRef);

        @Override
        public String getString() {
            return native_getString(this.nativeRef);
        }

        private native String native_getString(long nativeRef);

        @Override
        public Vec3 getVector3() {
            return native_getVector3(this.nativeRef);
        }

        private native Vec3 native_getVector3(long nativeRef);

        @Override
        public void setInteger(int value) {
            // The typed setters are independent calls. Whether setting an int changes what getReal
            // or getString returns is decided in native code.
            native_setInteger(this.nativeRef, value);
        }

        private native void native_setInteger(long nativeRef, int value);

        @Override
        public void setReal(float value) {
            native_setReal(this.nativeRef, value);
        }

        private native void native_setReal(long nativeRef, float value);

        @Override
        public void setString(String string) {
            native_setString(this.nativeRef, string);
        }

        private native void native_setString(long nativeRef, String string);

        @Override
        public void setVector3(Vec3 vec3) {
            // The Vec3 object is passed across as is. getVector3 returns a Vec3 produced natively,
            // not this argument held in Java.
            native_setVector3(this.nativeRef, vec3);
        }

        private native void native_setVector3(long nativeRef, Vec3 vec3);

        /**
         * Native static factory behind Parameter.create.
         */
        public static native Parameter create(String name);

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            // The atomic swap lets only the first destroy call free the native parameter.
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }
    }
}
