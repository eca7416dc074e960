/*
 * Wraps a JCE Mac for the given algorithm name and turns its exceptions into RuntimeException. The
 * constructor looks up the algorithm and caches its output length. init must supply a key before
 * update, doFinal or finish are called. Each final call resets the Mac, so it is ready for the
 * next message with the same key.
 */
package o;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacWrapper implements MacEngine {
    protected String algorithm;
    protected Mac mac;
    protected int macLength;

    public HmacWrapper(String algorithm) {
        this.algorithm = algorithm;
        try {
            this.mac = Mac.getInstance(algorithm);
            this.macLength = this.mac.getMacLength();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] doFinal(byte[] data) {
        return this.mac.doFinal(data);
    }

    public byte[] finish() {
        return this.mac.doFinal();
    }

    @Override
    public int getMacLength() {
        return this.macLength;
    }

    @Override
    public void init(byte[] key) {
        try {
            this.mac.init(new SecretKeySpec(key, this.algorithm));
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }

    public void update(byte[] buf, int offset, int len) {
        try {
            this.mac.update(buf, offset, len);
        } catch (IllegalStateException e) {
            throw new RuntimeException(e);
        }
    }
}
