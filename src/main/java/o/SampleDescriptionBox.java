/*
 * Reads and writes an MP4 "stsd" box. Its content is a version byte, three flag bytes and a
 * four-byte entry count, followed by child boxes. parse keeps the version and flags and hands the
 * rest to the container parser. getBox writes them back with the count taken from the current
 * children, and getSize has to add up the same bytes that getBox writes.
 */
package o;

import com.coremedia.iso.BoxParser;
import com.coremedia.iso.IsoTypeReader;
import com.coremedia.iso.IsoTypeWriter;
import com.coremedia.iso.boxes.sampleentry.AbstractSampleEntry;
import com.googlecode.mp4parser.AbstractContainerBox;
import com.googlecode.mp4parser.DataSource;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.Iterator;

public class SampleDescriptionBox extends AbstractContainerBox implements VersionedBox {
   private int flags;
   private int version;

   public SampleDescriptionBox() {
      super("stsd");
   }

   /**
    * Returns the first child that is an AbstractSampleEntry, or null when there is none.
    */
   public AbstractSampleEntry getSessionImpl() {
      Iterator iterator = this.getBoxes(AbstractSampleEntry.class).iterator();
      if (iterator.hasNext()) {
         return (AbstractSampleEntry)iterator.next();
      }
      return null;
   }

   public void getBox(WritableByteChannel channel) throws IOException {
      channel.write(this.getHeader());
      ByteBuffer buffer = ByteBuffer.allocate(8);
      IsoTypeWriter.writeUInt8(buffer, this.version);
      IsoTypeWriter.writeUInt24(buffer, this.flags);
      // The count covers every child box, not only sample entries. The three writes fill all eight
      // bytes, and the rewind that follows resets the position to zero so that write sends them.
      IsoTypeWriter.writeUInt32(buffer, (long)this.getBoxes().size());
      ((Buffer)buffer).rewind();
      channel.write(buffer);
      this.writeContainer(channel);
   }

   public long getSize() {
      long containerSize = this.getContainerSize();
      byte headerSize;
      // A 32-bit size field suffices unless largeBox is set or the box would reach 2^32 bytes; for
      // example, 100 bytes of children give 100 + 8 + 8 = 116.
      if (!this.largeBox && containerSize + 16L < 4294967296L) {
         headerSize = 8;
      } else {
         headerSize = 16;
      }

      return containerSize + 8L + (long)headerSize;
   }

   public void parse(DataSource source, ByteBuffer header, long contentSize, BoxParser parser) throws IOException {
      ByteBuffer buffer = ByteBuffer.allocate(8);
      source.read(buffer);
      ((Buffer)buffer).rewind();
      this.version = IsoTypeReader.readUInt8(buffer);
      this.flags = IsoTypeReader.readUInt24(buffer);
      // The entry count is read into the buffer but not kept. Children are parsed from the
      // remaining contentSize - 8 bytes, and the count is computed again on write.
      this.initContainer(source, contentSize - 8L, parser);
   }
}
