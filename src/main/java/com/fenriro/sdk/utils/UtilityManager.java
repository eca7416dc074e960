/*
 * Static entry points that forward straight to native methods of the nested proxy class. They
 * cover setup and teardown from library paths and a root directory, log level and log callback
 * settings, and device queries. A proxy instance also holds a native reference, which is released
 * once, either by an explicit destroy or when the object is finalized.
 */
package com.fenriro.sdk.utils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public interface UtilityManager
{

    /**
     * Initializes with support library paths and the application root directory
     */
    static public void initialize(ArrayList<String> supportLibsPaths,String application_root_dir) {
        CppProxy.initialize(supportLibsPaths,application_root_dir);
    }

    static public void release() {
        CppProxy.release();
    }

    /**
     * Set min severity level of reported logs
     */
    static public void setLogLevel(SeverityLevel logLevel) {
        CppProxy.setLogLevel(logLevel);
    }

    /**
     * Set callback that receives log records of the given min severity level
     */
    static public void setLogRecordCallback(LogRecordCallback callback,
                                            SeverityLevel logLevel) {
        CppProxy.setLogRecordCallback(callback, logLevel);
    }

    static public void diagnosticCrash() {
        CppProxy.diagnosticCrash();
    }

    static public String cpuEnv() {
        return CppProxy.cpuEnv();
    }

    static public boolean isFastDevice() {
        return CppProxy.isFastDevice();
    }

    final class CppProxy implements UtilityManager {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // Rejecting zero ensures the proxy never wraps an empty native handle.
            if (nativeRef == 0)
                throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            // getAndSet ensures the native destroy runs once, even if an explicit destroy and
            // finalization both happen or repeat.
            if (!destroyed.getAndSet(true)) {
                nativeDestroy(nativeRef);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void finalize() throws Throwable {
            // Finalization releases the native object only when no explicit destroy has already
            // run.
            _djinni_private_destroy();
            super.finalize();
        }

        // UtilityManager
        public static native void initialize(ArrayList<String> supportLibsPaths,String application_root_dir);

        public static native void release();

        public static native void setLogLevel(SeverityLevel log_level);

        public static native void setLogRecordCallback(LogRecordCallback func,
                                                       SeverityLevel min_level);

        public static native void diagnosticCrash();

        public static native String cpuEnv();

        public static native boolean isFastDevice();
    }
}
