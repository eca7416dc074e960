package o;

import com.googlecode.mp4parser.AbstractContainerBox;
import com.googlecode.mp4parser.DataSource;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.Iterator;

/**
 * Container box of type "stsd". Its body starts with an 8-byte block built from version, flags and
 * the child count, and the child boxes follow.
 */
public class SampleDescriptionBox extends AbstractContainerBox implements setActive {
   private int flags;
   private int version;

   public SampleDescriptionBox() {
      super("stsd");
   }

   /**
    * Returns the first child of that type, or null when there is none.
    */
   public setSessionImpl getSessionImpl() {
      Iterator iterator = this.getBoxes(setSessionImpl.class).iterator();
      if (iterator.hasNext()) {
         return (setSessionImpl)iterator.next();
      }
      return null;
   }

   public void getBox(WritableByteChannel channel) throws IOException {
      channel.write(this.getHeader());
      ByteBuffer buffer = ByteBuffer.allocate(8);
      MediaControllerCompatApi24.getActivityToken(buffer, this.version);
      MediaControllerCompatApi24.SuppressLint(buffer, this.flags);
      // The count is taken from the current child list at write time, so it matches what
      // writeContainer writes next.
      MediaControllerCompatApi24.getActivityToken(buffer, (long)this.getBoxes().size());
      ((Buffer)buffer).rewind();
      channel.write(buffer);
      this.writeContainer(channel);
   }

   /**
    * Total size is the header (8 or 16) plus the 8-byte block plus the children. For example,
    * containerSize 100 with a small header gives 100 + 8 + 8 = 116.
    */
   public long getSize() {
      long containerSize = this.getContainerSize();
      byte headerSize;
      // A 16-byte header is needed when largeBox is set or the size would not fit in 32 bits (2^32
      // = 4294967296).
      if (!this.largeBox && containerSize + 16L < 4294967296L) {
         headerSize = 8;
      } else {
         headerSize = 16;
      }

      return containerSize + 8L + (long)headerSize;
   }

   public void parse(DataSource source, ByteBuffer header, long contentSize, MediaControllerCompatApi23 parser) throws IOException {
      ByteBuffer buffer = ByteBuffer.allocate(8);
      source.read(buffer);
      ((Buffer)buffer).rewind();
      this.version = toLegacyStreamType.onTransact(buffer);
      this.flags = toLegacyStreamType.extraCallback(buffer);
      // The 8 bytes just read belong to this box, so the children get contentSize - 8.
      this.initContainer(source, contentSize - 8L, parser);
   }
}
