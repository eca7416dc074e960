package common;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import o.Check;
import o.ChunkedInputStream;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.CorruptedInputException;
import org.tukaani.xz.MemoryLimitException;
import org.tukaani.xz.UnsupportedOptionsException;
import org.tukaani.xz.common.DecoderUtil;

/**
 * Reads one XZ Block: the header, the LZMA2 data, the padding and the check. A header byte of 0
 * is the Index Indicator: the blocks are over and IndexReachedException is thrown.
 */
class BlockReader extends InputStream {
    private final DataInputStream inData;
    private final Check check;
    private final boolean verifyCheck;
    private InputStream filterChain;
    private final int headerSize;
    private long compressedSizeInHeader = -1;
    private long uncompressedSizeInHeader = -1;
    private long compressedSizeLimit;
    private long compressedSize = 0;
    private long uncompressedSize = 0;
    private boolean endReached = false;
    private final byte[] singleByte = new byte[1];

    BlockReader(InputStream in, Check check, boolean verifyCheck, int memoryLimit,
                long unpaddedSizeInIndex, long uncompressedSizeInIndex, ArrayCache arrayCache)
            throws IOException, IndexReachedException {
        this.check = check;
        this.verifyCheck = verifyCheck;
        this.inData = new DataInputStream(in);

        // The first byte gives the header size in units of four bytes.
        byte[] buf = new byte[1024];
        inData.readFully(buf, 0, 1);
        if (buf[0] == 0x00)
            throw new IndexReachedException();
        headerSize = 4 * ((buf[0] & 0xFF) + 1);
        inData.readFully(buf, 1, headerSize - 1);

        if (!DecoderUtil.isCRC32Valid(buf, 0, headerSize - 4, headerSize - 4))
            throw new CorruptedInputException("XZ Block Header is corrupt");
        if ((buf[1] & 0x3C) != 0)
            throw new UnsupportedOptionsException("Unsupported options in XZ Block Header");

        int filterCount = (buf[1] & 0x03) + 1;
        long[] filterIds = new long[filterCount];
        byte[][] filterProps = new byte[filterCount][];
        ByteArrayInputStream header = new ByteArrayInputStream(buf, 2, headerSize - 6);
        try {
            // The largest size a block can have once its header and check are counted.
            compressedSizeLimit = (Long.MAX_VALUE & ~3) - headerSize - check.getSize();
            if ((buf[1] & 0x40) != 0x00) {
                compressedSizeInHeader = DecoderUtil.decodeVLI(header);
                if (compressedSizeInHeader == 0 || compressedSizeInHeader > compressedSizeLimit)
                    throw new CorruptedInputException();
                compressedSizeLimit = compressedSizeInHeader;
            }
            if ((buf[1] & 0x80) != 0x00)
                uncompressedSizeInHeader = DecoderUtil.decodeVLI(header);
            for (int i = 0; i < filterCount; ++i) {
                filterIds[i] = DecoderUtil.decodeVLI(header);
                long propsSize = DecoderUtil.decodeVLI(header);
                if (propsSize > header.available())
                    throw new CorruptedInputException();
                filterProps[i] = new byte[(int) propsSize];
                header.read(filterProps[i], 0, filterProps[i].length);
            }
        } catch (IOException e) {
            throw new CorruptedInputException("XZ Block Header is corrupt");
        }
        // The rest of the header is padding and must be zero.
        for (int i = header.available(); i > 0; --i)
            if (header.read() != 0x00)
                throw new UnsupportedOptionsException("Unsupported options in XZ Block Header");

        // Sizes known from the Index must agree with the header.
        if (unpaddedSizeInIndex != -1) {
            int headerAndCheckSize = headerSize + check.getSize();
            if (headerAndCheckSize >= unpaddedSizeInIndex)
                throw new CorruptedInputException("XZ Index does not match a Block Header");
            long compressedSizeFromIndex = unpaddedSizeInIndex - headerAndCheckSize;
            if (compressedSizeFromIndex > compressedSizeLimit
                    || (compressedSizeInHeader != -1 && compressedSizeInHeader != compressedSizeFromIndex))
                throw new CorruptedInputException("XZ Index does not match a Block Header");
            if (uncompressedSizeInHeader != -1 && uncompressedSizeInHeader != uncompressedSizeInIndex)
                throw new CorruptedInputException("XZ Index does not match a Block Header");
            compressedSizeLimit = compressedSizeFromIndex;
            compressedSizeInHeader = compressedSizeFromIndex;
            uncompressedSizeInHeader = uncompressedSizeInIndex;
        }

        // Only a single LZMA2 filter (ID 0x21, one property byte) is read.
        if (filterCount != 1 || filterIds[0] != 0x21 || filterProps[0].length != 1)
            throw new UnsupportedOptionsException("Unsupported XZ filter chain");
        int props = filterProps[0][0] & 0xFF;
        if (props > 40)
            throw new UnsupportedOptionsException("Unsupported LZMA2 dictionary size");
        int dictSize = props == 40 ? 2147483632 : (2 | (props & 1)) << (props / 2 + 11);
        int memoryNeeded = ChunkedInputStream.getMemoryUsage(dictSize);
        if (memoryLimit != -1 && memoryNeeded > memoryLimit)
            throw new MemoryLimitException(memoryNeeded, memoryLimit);

        // Counts the compressed bytes; closing the chain leaves the outer stream open.
        InputStream counted = new FilterInputStream(in) {
            @Override
            public int read() throws IOException {
                int b = in.read();
                if (b != -1)
                    ++compressedSize;
                return b;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                int n = in.read(b, off, len);
                if (n > 0)
                    compressedSize += n;
                return n;
            }

            @Override
            public void close() {
            }
        };
        filterChain = new ChunkedInputStream(counted, dictSize, null, arrayCache);
    }

    @Override
    public int read() throws IOException {
        return read(singleByte, 0, 1) == -1 ? -1 : (singleByte[0] & 0xFF);
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        if (endReached)
            return -1;
        int ret = filterChain.read(buf, off, len);
        if (ret > 0) {
            if (verifyCheck)
                check.update(buf, off, ret);
            uncompressedSize += ret;
            if (compressedSize > compressedSizeLimit || uncompressedSize < 0
                    || (uncompressedSizeInHeader != -1 && uncompressedSize > uncompressedSizeInHeader))
                throw new CorruptedInputException();
            // A short read or the size from the header means the data ends here.
            if (ret < len || uncompressedSize == uncompressedSizeInHeader) {
                if (filterChain.read() != -1)
                    throw new CorruptedInputException();
                validate();
                endReached = true;
            }
        } else if (ret == -1) {
            validate();
            endReached = true;
        }
        return ret;
    }

    private void validate() throws IOException {
        if ((compressedSizeInHeader != -1 && compressedSizeInHeader != compressedSize)
                || (uncompressedSizeInHeader != -1 && uncompressedSizeInHeader != uncompressedSize))
            throw new CorruptedInputException();
        // Block Padding up to a multiple of four bytes.
        for (long size = compressedSize; (size & 3) != 0; ++size)
            if (inData.readUnsignedByte() != 0x00)
                throw new CorruptedInputException();
        byte[] storedCheck = new byte[check.getSize()];
        inData.readFully(storedCheck);
        if (verifyCheck && !Arrays.equals(check.finish(), storedCheck))
            throw new CorruptedInputException("Integrity check (" + check.getName() + ") does not match");
    }

    @Override
    public int available() throws IOException {
        return filterChain.available();
    }

    @Override
    public void close() {
        try {
            filterChain.close();
        } catch (IOException ignored) {
            // Nothing of the outer stream is closed here.
        }
        filterChain = null;
    }

    /** The unpadded size: header, compressed data and check, as the Index records it. */
    public long getCompressedSize() {
        return headerSize + compressedSize + check.getSize();
    }

    public long getUncompressedSize() {
        return uncompressedSize;
    }
}
