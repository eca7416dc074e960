package o;

import com.coremedia.iso.BoxParser;
import com.coremedia.iso.IsoTypeReader;
import com.coremedia.iso.IsoTypeWriter;
import com.googlecode.mp4parser.AbstractContainerBox;
import com.googlecode.mp4parser.DataSource;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * This box contains an array of child urns and or urls that declare the location of the media data.
 * This is a container box; the sub-boxes represent the various urns and/or urls that define
 * the data. The boxes are referenced in order.
 */
public class DataReferenceBox extends AbstractContainerBox implements VersionedBox {

    private int version;
    private int flags;

    public DataReferenceBox() {
        super("dref");
    }

    @Override
    public void parse(DataSource dataSource, ByteBuffer header, long contentSize, BoxParser boxParser) throws IOException {
        // Fixed part is 8 bytes: 1 version, 3 flags, 4 entry count.
        ByteBuffer content = ByteBuffer.allocate(8); //version, flags and entry count
        dataSource.read(content);
        ((Buffer) content).rewind();
        version = IsoTypeReader.readUInt8(content);
        flags = IsoTypeReader.readUInt24(content);
        // Children fill the content left after the 8 fixed bytes; the stored count is not used.
        initContainer(dataSource, contentSize - 8, boxParser);
    }

    @Override
    public void getBox(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(getHeader());
        ByteBuffer buffer = ByteBuffer.allocate(8);
        IsoTypeWriter.writeUInt8(buffer, version);
        IsoTypeWriter.writeUInt24(buffer, flags);
        // Count comes from the current children, so it always matches what writeContainer writes.
        IsoTypeWriter.writeUInt32(buffer, (long) getBoxes().size());
        writableByteChannel.write((ByteBuffer) ((Buffer) buffer).rewind());
        writeContainer(writableByteChannel);
    }

    @Override
    public long getSize() {
        long size = 8;
        size += getContainerSize();
        // Header is 16 bytes when largeBox is set or size plus 8 reaches 2^32, otherwise 8.
        size += (largeBox || (size + 8) >= 0x100000000L) ? 16 : 8;
        return size;
    }
}
