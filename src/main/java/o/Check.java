/*
 * Factory and base for XZ integrity checks: getInstance turns a check ID into an implementation,
 * callers feed data through update and read the check value from finish. Subclasses provide the
 * size and name that the getters return.
 */
package o;

import common.Sha256Digest;

import java.security.NoSuchAlgorithmException;

import org.tukaani.xz.UnsupportedOptionsException;

public abstract class Check {
    protected int size;
    protected String name;

    public static Check getInstance(int i) throws UnsupportedOptionsException {
        if (i != 0) {
            if (i != 1) {
                if (i != 4) {
                    if (i == 10) {
                        try {
                            return new Sha256Digest();
                        } catch (NoSuchAlgorithmException unused) {
                            // Digest unavailable: reported as unsupported below.
                        }
                    }
                    // IDs other than 0, 1, 4 and 10, or ID 10 when the SHA-256 digest cannot be
                    // created, end here; for example, ID 2 throws.
                    throw new UnsupportedOptionsException("Unsupported Check ID " + i);
                }
                return new Crc64();
            }
            return new Crc32Digest();
        }
        return new NoneCheck();
    }

    public abstract void update(byte[] bArr, int i, int i2);

    public abstract byte[] finish();

    public String getName() {
        return this.name;
    }

    public int getSize() {
        return this.size;
    }

    public void update(byte[] bArr) {
        // A null array throws NullPointerException when its length is read.
        update(bArr, 0, bArr.length);
    }
}
