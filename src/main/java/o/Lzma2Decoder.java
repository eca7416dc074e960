/*
 * Decodes LZMA2 data. The constructor turns a one-byte property into a dictionary size, which then
 * sizes both the ChunkedInputStream and its memory estimate.
 */
package o;

import java.io.InputStream;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.UnsupportedOptionsException;

class Lzma2Decoder extends Lzma2Coder implements FilterDecoder {
   private int dictionarySize;

   Lzma2Decoder(byte[] properties) throws UnsupportedOptionsException {
      // Accepts only a single byte no greater than 37. Byte 0 gives 2 << 11 = 4096, byte 1 gives 3
      // << 11 = 6144, and byte 37 gives 3 << 29.
      if(properties.length == 1 && (properties[0] & 255) <= 37) {
         // dictionary size is (2 | lowest bit) shifted left by (remaining bits + 11)
         this.dictionarySize = 2 | properties[0] & 1;
         this.dictionarySize <<= (properties[0] >>> 1) + 11;
      } else {
         throw new UnsupportedOptionsException("Unsupported LZMA2 properties");
      }
   }

   @Override
   public InputStream openInputStream(InputStream in, ArrayCache arrayCache) {
      return new ChunkedInputStream(in, this.dictionarySize, null, arrayCache);
   }

   @Override
   public int getMemoryUsage() {
      return ChunkedInputStream.getMemoryUsage(this.dictionarySize);
   }
}
