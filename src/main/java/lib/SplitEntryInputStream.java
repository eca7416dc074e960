/*
 * Reads one zip entry's stored bytes from a RandomAccessFile, capped at length, and decrypts each
 * chunk in place when the UnzipEngine supplies a decrypter. When a read comes up short in a split
 * archive, the current file is closed and reading continues in the next split file, so the file
 * field is replaced during reads, under the lock of the file object in use. Once all entry bytes
 * are consumed, readStoredAuthBytes reads the 10 trailing AES authentication bytes and stores them
 * on the AESDecrypter. bytesConsumed drives available, skip and every end-of-entry check.
 */
package lib;

import java.io.IOException;
import java.io.RandomAccessFile;

import net.lingala.zip4j.crypto.AESDecrypter;
import net.lingala.zip4j.crypto.IDecrypter;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.io.BaseInputStream;
import net.lingala.zip4j.unzip.UnzipEngine;

public class SplitEntryInputStream extends BaseInputStream
{
    private byte[] singleByte;
    private RandomAccessFile file;
    private UnzipEngine extractor;
    private long bytesConsumed;
    private long length;
    private IDecrypter decrypter;
    
    /**
     * Buffer for single-byte reads of AES entries; aesBlockPosition indexes the next byte, and
     * both 0 and 16 mean the block must be refilled.
     */
    private byte[] aesBlock;
    private boolean aesEncrypted;
    private int aesBlockPosition;
    private int bytesRead;
    
    public SplitEntryInputStream(final RandomAccessFile file, final long start,
        final long length, final UnzipEngine extractor) {
        singleByte = new byte[1];
        aesBlock = new byte[16];
        aesBlockPosition = 0;
        aesEncrypted = false;
        bytesRead = -1;
        this.file = file;
        this.extractor = extractor;
        decrypter = extractor.getDecrypter();
        bytesConsumed = 0L;
        this.length = length;
        // encryption method 99 denotes AES
        aesEncrypted = (extractor.getFileHeader().isEncrypted() && extractor.getFileHeader().getEncryptionMethod() == 99);
    }
    
    @Override
    public UnzipEngine getUnzipEngine() {
        return extractor;
    }
    
    public int available() {
        final long n = length - bytesConsumed;
        // The remaining count is a long, so it is clamped; for example 3 GB left still reports
        // Integer.MAX_VALUE.
        if (n > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int)n;
    }
    
    public int read() throws IOException {
        if (bytesConsumed >= length) {
            return -1;
        }
        if (aesEncrypted) {
            // AES data is handed out from a buffered 16-byte block
            if (aesBlockPosition == 0 || aesBlockPosition == 16) {
                if (read(aesBlock) == -1) {
                    return -1;
                }
                aesBlockPosition = 0;
            }
            return aesBlock[aesBlockPosition++] & 0xFF;
        }
        // Masking with 0xFF maps the signed byte to 0..255, so only -1 means end of data; a byte
        // of -1 is returned as 255.
        return (this.read(singleByte, 0, 1) != -1) ? (singleByte[0] & 0xFF) : -1;
    }
    
    public int read(final byte[] array) throws IOException {
        return this.read(array, 0, array.length);
    }
    
    public int read(byte[] array, final int n, int read) throws IOException {
        // Clamps the request to the bytes left in the entry; when none are left, the auth bytes
        // are still read before end of data is reported.
        if (read > length - bytesConsumed) {
            read = (int)(length - bytesConsumed);
            if (read == 0) {
                readStoredAuthBytes();
                return -1;
            }
        }
        // AES reads stay block-aligned except for the final chunk
        if (extractor.getDecrypter() instanceof AESDecrypter && bytesConsumed + read < length && read % 16 != 0) {
            // For example, a request of 40 with 100 bytes left becomes 32 (40 % 16 = 8 removed); a
            // chunk that reaches the end of the entry is not trimmed.
            read -= read % 16;
        }
        synchronized (file) {
            bytesRead = file.read(array, n, read);
            // A short read in a split archive means the current part has ended, so the rest is
            // read from the next part into the same array just after the bytes already read; a -1
            // from the first part counts as 0 to keep that offset right.
            if (bytesRead < read && extractor.getZipModel().isSplitArchive()) {
                file.close();
                file = extractor.startNextSplitFile();
                if (bytesRead < 0) {
                    bytesRead = 0;
                }
                final int nextRead = file.read(array, n + bytesRead, read - bytesRead);
                if (nextRead > 0) {
                    bytesRead += nextRead;
                }
            }
        }
        if (bytesRead > 0) {
            if (decrypter != null) {
                try {
                    // Only the bytes actually read are decrypted, and this happens before they are
                    // counted as consumed.
                    decrypter.decryptData(array, n, bytesRead);
                }
                catch (final ZipException ex) {
                    throw new IOException(ex.getMessage());
                }
            }
            bytesConsumed += bytesRead;
        }
        // The auth bytes follow the entry data, so they are read as soon as the last data byte is
        // consumed, while the file pointer sits right after the data.
        if (bytesConsumed >= length) {
            readStoredAuthBytes();
        }
        return bytesRead;
    }
    
    protected void readStoredAuthBytes() throws IOException {
        if (aesEncrypted && decrypter != null && decrypter instanceof AESDecrypter) {
            // A stored MAC means the bytes were already read, so they are read only once even
            // though several end-of-entry paths call this.
            if (((AESDecrypter)decrypter).getStoredMac() != null) {
                return;
            }
            final byte[] array = new byte[10];
            int read = file.read(array);
            // A short read of the 10 bytes is completed from the next split file; in a single-file
            // archive it is an error.
            if (read != 10) {
                if (!extractor.getZipModel().isSplitArchive()) {
                    throw new IOException("Error occured while reading stored AES authentication bytes");
                }
                file.close();
                file = extractor.startNextSplitFile();
                if (read < 0) {
                    read = 0;
                }
                file.read(array, read, 10 - read);
            }
            ((AESDecrypter)extractor.getDecrypter()).setStoredMac(array);
        }
    }
    
    public long skip(long n) throws IOException {
        if (n < 0L) {
            throw new IllegalArgumentException();
        }
        // Clamped so skip never moves past the entry's data; for example 50 requested with 20 left
        // skips 20.
        if (n > length - bytesConsumed) {
            n = length - bytesConsumed;
        }
        synchronized (file) {
            file.seek(file.getFilePointer() + n);
        }
        bytesConsumed += n;
        return n;
    }
    
    public void close() throws IOException {
        file.close();
    }
}
