/*
 * Writes length-prefixed blocks and flagged int fields into a Parcel; startBlock and finishBlock
 * must be paired around the block's content.
 */
package common;

import android.os.Parcel;

public final class ParcelBlocks {
    public static void finishBlock(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The length placeholder sits in the 4 bytes just before start, and it is overwritten with
        // the number of bytes written since.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int startBlock(Parcel parcel, int id) {
        // Setting the upper 16 bits marks the header, and the zero that follows is the length
        // placeholder that finishBlock patches.
        parcel.writeInt(id | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void writeFlag(Parcel parcel, int id) {
        // 262144 is 4 << 16, placing 4 in the upper half, which matches the four-byte int written
        // next.
        parcel.writeInt(id | 262144);
    }

    public static void writeFlagged(Parcel parcel, int id, int value) {
        ParcelBlocks.writeFlag(parcel, id);
        parcel.writeInt(value);
    }
}
