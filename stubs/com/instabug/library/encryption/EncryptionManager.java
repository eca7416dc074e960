// Stand-in for Instabug's EncryptionManager (Instabug SDK internals, not served by the registry): the SDK's static key is not here, so nothing is encrypted and null is returned.
package com.instabug.library.encryption;

public final class EncryptionManager {
    private EncryptionManager() {
    }

    public static String encryptWithStaticKey(String text) {
        return null;
    }
}
