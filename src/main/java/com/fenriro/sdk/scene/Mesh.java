/*
 * Mesh is a read-mostly view of a native mesh: its name, its animation and material names as
 * strings, and its number of geometries, plus a reload operation. CppProxy forwards each call with
 * its handle.
 */
package com.fenriro.sdk.scene;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public interface Mesh {
    ArrayList<String> getAnimations();

    int getGeometriesNum();

    ArrayList<String> getMaterials();

    String getName();

    void reload();

    final class CppProxy implements Mesh {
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
        public ArrayList<String> getAnimations() {
            return native_getAnimations(this.nativeRef);
        }

        private native ArrayList<String> native_getAnimations(long nativeRef);

        @Override
        public int getGeometriesNum() {
            // Returns the int count as native code reports it. Nothing is cached, so each call
            // asks again, for instance after reload.
            return native_getGeometriesNum(this.nativeRef);
        }

        private native int native_getGeometriesNum(long nativeRef);

        @Override
        public ArrayList<String> getMaterials() {
            // Returns material names as strings, not Material objects. Callers holding a name need
            // some other path to the Material itself.
            return native_getMaterials(this.nativeRef);
        }

        private native ArrayList<String> native_getMaterials(long nativeRef);

        @Override
        public String getName() {
            return native_getName(this.nativeRef);
        }

        private native String native_getName(long nativeRef);

        @Override
        public void reload() {
            // Reload runs on the native mesh, and the getters show its effect only through later
            // native calls.
            native_reload(this.nativeRef);
        }

        private native void native_reload(long nativeRef);

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            // The atomic swap keeps nativeDestroy to a single call.
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }
    }
}
