/*
 * Checks an XZ Index read from a stream against records that were first added to this checker.
 * Each added record also goes into a digest (SHA-256, or CRC32 if SHA-256 is unavailable). verify
 * re-reads the count and records into a fresh checker, compares sums and digests, then checks zero
 * padding and the stored CRC32. So records must be added before verify is called.
 */
package o;

import common.Sha256Digest;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import org.tukaani.xz.CorruptedInputException;
import org.tukaani.xz.XZIOException;
import org.tukaani.xz.common.DecoderUtil;

public class IndexChecker extends IndexBase {

    private Check checksum;

    public IndexChecker(){
        super(new CorruptedInputException());
        try{
            // The algorithm that is missing falls back to CRC32, so the digest length depends on
            // the runtime.
            checksum = new Sha256Digest();
        } catch (NoSuchAlgorithmException unused){
            checksum = new Crc32Digest();
        }
    }

    public void verify(InputStream inputStream) throws IOException {
        CRC32 crc = new CRC32();
        // Feeds a zero byte into the CRC before any stream bytes, so the stored CRC is checked
        // over that leading byte plus everything read below.
        crc.update(0);
        CheckedInputStream crcInputStream = new CheckedInputStream(inputStream, crc);

        //read number of records
        if(DecoderUtil.decodeVLI(crcInputStream) != this.recordCount){
            throw new CorruptedInputException("XZ Block Header or the start of XZ Index is corrupt");
        }
        // A separate checker collects the re-read records so its sums and digest can be compared
        // with this one's.
        IndexChecker verifyIndexChecker = new IndexChecker();

        //read and add records from inputstream to verifyIndexChecker
        for(long recordsRead = 0L; recordsRead < this.recordCount; ++recordsRead){
            long blockSize = DecoderUtil.decodeVLI(crcInputStream);
            long unpaddedSize = DecoderUtil.decodeVLI(crcInputStream);
            try {
                verifyIndexChecker.addRecord(blockSize, unpaddedSize);
            } catch (XZIOException unused){
                throw new CorruptedInputException("XZ Index is corrupt");
            }

            // Fails as soon as any running sum passes this checker's total, so an oversized record
            // is rejected without reading the rest.
            if(verifyIndexChecker.blockSizeSum > this.blockSizeSum
                    || verifyIndexChecker.uncompressedSize > this.uncompressedSize
                    || verifyIndexChecker.unpaddedSize > this.unpaddedSize){
                throw new CorruptedInputException("XZ Index is corrupt");
            }
        }

        //Make sure that input is equal to what was just read
        if(verifyIndexChecker.blockSizeSum != this.blockSizeSum
                || verifyIndexChecker.uncompressedSize != this.uncompressedSize
                || verifyIndexChecker.unpaddedSize != this.unpaddedSize
                || !Arrays.equals(verifyIndexChecker.checksum.finish(), this.checksum.finish())){
            throw new CorruptedInputException("XZ Index is corrupt");
        }

        DataInputStream dbufis = new DataInputStream(crcInputStream);

        //Read and verify the padding
        for(int i = this.getPaddingSize(); i > 0; --i){
            if(dbufis.readUnsignedByte() != 0){
                throw new CorruptedInputException("XZ Index is corrupt");
            }
        }

        // getValue gives the 32-bit CRC in the low bits of a long.
        long usignedCRC = crc.getValue();

        //Verify CRC32
        for(int i = 0; i < 4; ++i){
            // Stored bytes are little-endian: a CRC of 0x11223344 must be followed by bytes 0x44,
            // 0x33, 0x22, 0x11.
            if((usignedCRC >>> (i * 8) & 0xffL) != (long)dbufis.readUnsignedByte()){
                throw new CorruptedInputException("XZ Index is corrupt");
            }
        }

    }

    @Override
    public void addRecord(long unpaddedSize, long uncompressedSize) throws XZIOException {
        super.addRecord(unpaddedSize, uncompressedSize);

        // Packs both values as two big-endian longs, so the digest depends on each value and on
        // record order.
        ByteBuffer buf = ByteBuffer.allocate(16);
        buf.putLong(unpaddedSize);
        buf.putLong(uncompressedSize);
        checksum.update(buf.array());
    }

}
