package o;

import com.coremedia.iso.IsoTypeReader;
import com.coremedia.iso.IsoTypeWriter;
import com.googlecode.mp4parser.AbstractFullBox;
import com.googlecode.mp4parser.util.CastUtils;

import java.nio.ByteBuffer;

/**
 * Compact sample size box ("stz2"): each sample's size packed in 4, 8 or 16 bits.
 */
public class CompactSampleSizeBox extends AbstractFullBox {
    private int fieldSize;
    private int[] sampleSizes = new int[0];

    public CompactSampleSizeBox() {
        super("stz2");
    }

    @Override
    protected long getContentSize() {
        // Version and flags, 24 reserved bits, the field size and the sample count, then the sizes
        // rounded up to whole bytes.
        return 12 + ((long) sampleSizes.length * fieldSize + 7) / 8;
    }

    @Override
    protected void _parseDetails(ByteBuffer content) {
        parseVersionAndFlags(content);
        IsoTypeReader.readUInt24(content);
        fieldSize = IsoTypeReader.readUInt8(content);
        sampleSizes = new int[CastUtils.l2i(IsoTypeReader.readUInt32(content))];
        int packed = 0;
        for (int i = 0; i < sampleSizes.length; i++) {
            if (fieldSize == 4) {
                // Two sizes a byte, the first in the high nibble.
                if (i % 2 == 0) packed = IsoTypeReader.readUInt8(content);
                sampleSizes[i] = i % 2 == 0 ? packed >> 4 : packed & 0xf;
            } else if (fieldSize == 8) {
                sampleSizes[i] = IsoTypeReader.readUInt8(content);
            } else {
                sampleSizes[i] = IsoTypeReader.readUInt16(content);
            }
        }
    }

    @Override
    protected void getContent(ByteBuffer byteBuffer) {
        writeVersionAndFlags(byteBuffer);
        IsoTypeWriter.writeUInt24(byteBuffer, 0);
        IsoTypeWriter.writeUInt8(byteBuffer, fieldSize);
        IsoTypeWriter.writeUInt32(byteBuffer, sampleSizes.length);
        for (int i = 0; i < sampleSizes.length; i++) {
            if (fieldSize == 4) {
                // An odd count leaves the last low nibble zero.
                if (i % 2 == 1) IsoTypeWriter.writeUInt8(byteBuffer, sampleSizes[i - 1] << 4 | sampleSizes[i]);
                else if (i == sampleSizes.length - 1) IsoTypeWriter.writeUInt8(byteBuffer, sampleSizes[i] << 4);
            } else if (fieldSize == 8) {
                IsoTypeWriter.writeUInt8(byteBuffer, sampleSizes[i]);
            } else {
                IsoTypeWriter.writeUInt16(byteBuffer, sampleSizes[i]);
            }
        }
    }
}
