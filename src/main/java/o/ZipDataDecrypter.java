/*
 * Contract for decrypting a slice of a byte buffer in place, which may fail with ZipException.
 */
package o;

import net.lingala.zip4j.exception.ZipException;

public interface ZipDataDecrypter {
    int decryptData(byte[] buffer, int offset, int length) throws ZipException;
}
