/*
 * Reads numbers and text from a ByteBuffer. Each call consumes bytes at the buffer's current
 * position and advances it. Multi-byte integers are big-endian unless the method name says
 * little-endian. Unsigned values are widened to int or long so they never come back negative. Text
 * is decoded with Utf8.convert, and four-character codes with ISO-8859-1.
 */
package o;

import com.coremedia.iso.Utf8;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class ByteBufferReader {
   /**
    * Bytes are read lowest first, so 01 00 00 00 gives 1. The result is a long, so values of 2^31
    * and above stay positive.
    */
   public static long readUInt32LittleEndian(ByteBuffer buffer) {
      long byte0 = (long)readUInt8(buffer);
      long byte1 = (long)readUInt8(buffer);
      long byte2 = (long)readUInt8(buffer);
      return ((long)readUInt8(buffer) << 24) + (byte2 << 16) + (byte1 << 8) + (byte0 << 0);
   }

   public static long readUInt32(ByteBuffer buffer) {
      long value;
      value = (long)buffer.getInt();
      // getInt is signed, so adding 2^32 maps a value such as -1 back to 4294967295.
      if(value < 0L) {
         return value + 4294967296L;
      } else {
         return value;
      }
   }

   public static int readUInt24(ByteBuffer buffer) {
      // The first two bytes form the high 16 bits, so 01 02 03 gives 0x010203.
      return (readUInt16(buffer) << 8) + 0 + toUnsigned(buffer.get());
   }

   public static int readUInt16(ByteBuffer buffer) {
      return (toUnsigned(buffer.get()) << 8) + 0 + toUnsigned(buffer.get());
   }

   public static int readUInt16LittleEndian(ByteBuffer buffer) {
      return 0 + toUnsigned(buffer.get()) + (toUnsigned(buffer.get()) << 8);
   }

   public static int readUInt8(ByteBuffer buffer) {
      return toUnsigned(buffer.get());
   }

   /**
    * Consumes bytes up to and including the zero terminator, which is left out of the result. If
    * no zero byte remains, get throws when the buffer runs out.
    */
   public static String readNullTerminatedString(ByteBuffer buffer) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();

      while(true) {
         byte current = buffer.get();
         if(current == 0) {
            return Utf8.convert(stream.toByteArray());
         }

         stream.write(current);
      }
   }

   public static String readString(ByteBuffer buffer, int length) {
      byte[] bytes = new byte[length];
      buffer.get(bytes);
      return Utf8.convert(bytes);
   }

   public static long readUInt64(ByteBuffer buffer) {
      // The upper 32 bits are shifted into place. If their top bit is set, the long turns negative
      // and the method throws instead of returning a wrong value; otherwise the low half is added.
      long high = (readUInt32(buffer) << 32) + 0L;
      if(high < 0L) {
         throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
      } else {
         return readUInt32(buffer) + high;
      }
   }

   public static double readFixedPoint1616(ByteBuffer buffer) {
      byte[] bytes = new byte[4];
      buffer.get(bytes);
      // The masks stop each byte from sign-extending. The 32-bit signed result is divided by 2^16,
      // so bytes 00 01 80 00 give 98304 / 65536 = 1.5.
      return (double)((bytes[0] << 24) + 0 & -16777216 | (bytes[1] << 16) + 0 & 16711680 | (bytes[2] << 8) + 0 & '\uff00' | (bytes[3] << 0) + 0 & 255) / 65536.0D;
   }

   public static double readFixedPoint0230(ByteBuffer buffer) {
      byte[] bytes = new byte[4];
      buffer.get(bytes);
      // Uses the same bit layout as the 16.16 reader but divides by 2^30, which leaves two integer
      // bits.
      return (double)((bytes[0] << 24) + 0 & -16777216 | (bytes[1] << 16) + 0 & 16711680 | (bytes[2] << 8) + 0 & '\uff00' | (bytes[3] << 0) + 0 & 255) / 1.073741824E9D;
   }

   public static float readFixedPoint88(ByteBuffer buffer) {
      // The value is divided by 256, so bytes FF 80 give -128 / 256 = -0.5.
      byte[] bytes = new byte[2];
      buffer.get(bytes);
      // signed 16-bit value
      return (float)(short)((bytes[0] << 8) + 0 & '\uff00' | (bytes[1] << 0) + 0 & 255) / 256.0F;
   }

   // three 5-bit letters packed into 16 bits, each stored as (letter - 96)
   public static String readLanguageCode(ByteBuffer buffer) {
      int packed = readUInt16(buffer);
      StringBuilder builder = new StringBuilder();

      for(int i = 0; i < 3; ++i) {
         // Each pass takes five bits, starting from the top. For example, 5575 splits into 5, 14
         // and 7, which give 'e', 'n' and 'g'.
         builder.append((char)((packed >> (2 - i) * 5 & 31) + 96));
      }

      return builder.toString();
   }

   public static String readFourCc(ByteBuffer buffer) {
      byte[] bytes = new byte[4];
      buffer.get(bytes);

      try {
         // ISO-8859-1 maps each byte to exactly one char, so the result always has four
         // characters.
         String text = new String(bytes, "ISO-8859-1");
         return text;
      } catch (UnsupportedEncodingException e) {
         throw new RuntimeException(e);
      }
   }

   public static long readUInt48(ByteBuffer buffer) {
      long high = (long)readUInt16(buffer) << 32;
      if(high < 0L) {
         throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
      } else {
         return readUInt32(buffer) + high;
      }
   }

   public static int toUnsigned(byte value) {
      // A negative byte such as -1 becomes 255; non-negative bytes pass through unchanged.
      return value < 0?value + 256:value;
   }
}
