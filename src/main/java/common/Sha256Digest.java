/*
 * Integrity check that computes a 32-byte SHA-256 digest over the bytes fed to update.
 */
package common;

import o.Check;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256Digest
extends Check {
    private final MessageDigest digest;

    public Sha256Digest() throws NoSuchAlgorithmException {
        this.size = 32;
        this.name = "SHA-256";
        // Throws NoSuchAlgorithmException if the platform offers no SHA-256 implementation.
        this.digest = MessageDigest.getInstance("SHA-256");
    }

    @Override
    public void update(byte[] buffer, int offset, int length) {
        this.digest.update(buffer, offset, length);
    }

    @Override
    public byte[] finish() {
        // After the digest is taken, the object is reset and ready to hash a new run of data.
        byte[] result = this.digest.digest();
        this.digest.reset();
        return result;
    }
}
