package o;

import org.tukaani.xz.XZIOException;

/**
 * Running sums over the records of an XZ Index: the padded block sizes, the uncompressed sizes
 * and the bytes the records take, from which the Index and Stream sizes follow.
 */
abstract class IndexBase {
    private final XZIOException invalidIndexException;
    long blockSizeSum = 0;
    long uncompressedSize = 0;
    // Bytes the records take in the Index: two variable-length integers a record.
    long unpaddedSize = 0;
    long recordCount = 0;

    IndexBase(XZIOException invalidIndexException) {
        this.invalidIndexException = invalidIndexException;
    }

    private static int getVarIntSize(long num) {
        int size = 0;
        do {
            ++size;
            num >>= 7;
        } while (num != 0);
        return size;
    }

    // Index Indicator, number of records, the records and the CRC32, before padding.
    private long getUnpaddedIndexSize() {
        return 1 + getVarIntSize(recordCount) + unpaddedSize + 4;
    }

    public long getIndexSize() {
        return (getUnpaddedIndexSize() + 3) & ~3;
    }

    public long getStreamSize() {
        return 12 + blockSizeSum + getIndexSize() + 12;
    }

    int getPaddingSize() {
        return (int) ((4 - getUnpaddedIndexSize()) & 3);
    }

    public void addRecord(long unpaddedSize, long uncompressedSize) throws XZIOException {
        blockSizeSum += (unpaddedSize + 3) & ~3;
        this.uncompressedSize += uncompressedSize;
        this.unpaddedSize += getVarIntSize(unpaddedSize) + getVarIntSize(uncompressedSize);
        ++recordCount;
        // 1 << 34 is the largest Backward Size a Stream Footer can give.
        if (blockSizeSum < 0 || this.uncompressedSize < 0 || getIndexSize() > (1L << 34) || getStreamSize() < 0) {
            throw invalidIndexException;
        }
    }
}
