package com.cymevo.jpegmini;

import android.content.Context;

import com.cymevo.jpegmini.error.JMBaseException;
import com.cymevo.jpegmini.error.JMInternalFailureException;

/**
 * JPEGmini client API factory
 */
public class Factory {
    /**
     * Public and mutable, so code can bypass getInstance and replace or clear it.
     */
    public static Factory instance = null;

    /**
     * Returns the shared instance
     */
    public static Factory getInstance() {
        // Locking the class makes the lazy creation happen only once across threads.
        synchronized (Factory.class) {
            if (instance == null) {
                instance = new Factory();
            }
            return instance;
        }
    }

    /**
     * JPEGmini backend selector interface.
     * --> see Backends enumeration.
     */
    public interface IBackend {
        int value();
    }

    /**
     * JPEGmini backend selector.
     * To be used as an argument of the Factory.createInstance method.
     */
    public enum Backends implements IBackend {
        /**
         * Runs the JPEGmini processing in a child process.
         */
        SUB_PROCESS(0);

        public int value() {
            return _val;
        }

        Backends(int value) {
            _val = value;
        }

        public int _val;
    }

    /**
     * Creates a new JPEGmini client API instance using the specified backend/implementation.
     *
     * @param backend        JPEGmini backend selector. see Backends.
     * @param licenseFileKey License file key / Activation code
     */
    public JPEGmini createInstance(IBackend backend, final String licenseFileKey, Context context) {
        // A null listener means license events go unreported.
        return createInstance(backend, context, new JMLicenseMgr(licenseFileKey, context, null));
    }

    /**
     * Creates a new JPEGmini client API instance using the specified backend/implementation.
     *
     * @param backend        JPEGmini backend selector. see Backends.
     * @param licenseFileKey License file key / Activation code
     * @param licenseListener License event listener
     */
    public JPEGmini createInstance(IBackend backend, final String licenseFileKey, Context context, LicenseMgrEventListener licenseListener) {
        return createInstance(backend, context, new JMLicenseMgr(licenseFileKey, context, licenseListener));
    }

    /**
     * Returns null for any backend whose value is not SUB_PROCESS.
     */
    public JPEGmini createInstance(IBackend backend, Context pContext, JMLicenseMgr licenseMgr) {
        JPEGminiSubProcess me = null;

        // Compared by value, so another IBackend with value 0 also picks the sub-process backend.
        if (backend.value() == Backends.SUB_PROCESS.value()) {
            try {
                me = new JPEGminiSubProcess(pContext, licenseMgr);
            } catch (JMBaseException e) {
                // ----------------------------------------
                // pass on JMBaseExceptions
                throw e;
            } catch (Exception e) {
                throw new JMInternalFailureException(e);
            }
        }

        return me;
    }

    /**
     * Creates a new JPEGmini client API instance using the default backend implementation
     *
     * @param licenseFileKey License file key / Activation code
     */
    public JPEGmini createInstance(final String licenseFileKey, Context pContext) {
        // Passes a null listener.
        return createInstance(Backends.SUB_PROCESS, licenseFileKey, pContext, null);
    }

    /**
     * Creates a new JPEGmini client API instance using the default backend implementation
     *
     * @param licenseFileKey License file key / Activation code
     * @param licenseListener License event listener
     */
    public JPEGmini createInstance(final String licenseFileKey, Context pContext, LicenseMgrEventListener licenseListener) {
        return createInstance(Backends.SUB_PROCESS, licenseFileKey, pContext, licenseListener);
    }
}
