/*
 * Converts between float arrays and IEEE 754 half-precision values in direct native-order
 * ShortBuffers, and moves such data in and out of OpenGL ES 3.1. readFloatBuffer maps a shader
 * storage buffer and unpacks float or half texels. createTexture3D uploads half RGBA data as
 * layers of a 2D array texture. Both GL methods need a current context on the calling thread and
 * reset the bindings they touch to 0.
 */
package o;

import android.opengl.GLES31;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class TextureUtils {
	public static ShortBuffer toHalfBuffer(final float[] f) {

		final ShortBuffer hb = ByteBuffer.allocateDirect(f.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();

		for (int i = 0; i < f.length; i++) {

			// 1.0f has bits 0x3F800000, so val is 0x3F801000; it takes the normalized branch and
			// gives (0x3F801000 - 0x38000000) >>> 13 = 0x3C00, the half for 1.0.
			final int fbits = Float.floatToIntBits(f[i]);

			final int sign = (fbits >>> 16) & 0x8000; // sign only
			// Adding 0x1000, half the weight of the 13 dropped mantissa bits, rounds to nearest
			// with ties away from zero.
			int val = (fbits & 0x7fffffff) + 0x1000; // rounded value

			if (val >= 0x47800000) // might be or become NaN/Inf
			{ // avoid Inf due to rounding
				if ((fbits & 0x7fffffff) >= 0x47800000) { // is or must become
															// NaN/Inf
					if (val < 0x7f800000) // was value but too large
						hb.put((short) (sign | 0x7c00)); // make it +/-Inf
					else
						// was NaN
						hb.put((short)(sign | 0x7c00 | (fbits & 0x007fffff) >>> 13));
				} else {
					// Finite values that would reach Inf only through rounding are clamped to the
					// largest finite half.
					hb.put((short) (sign | 0x7bff)); // unrounded not quite
														// Inf
				}
			} else if (val >= 0x38800000) // remains normalized value
				hb.put((short) (sign | val - 0x38000000 >>> 13)); // exp - 127 +
																	// 15
			else if (val < 0x33000000) // too small for subnormal
				hb.put((short) sign); // becomes +/-0
			else { // becomes subnormal
				// val now holds the float's biased exponent, which sets how far the mantissa with
				// its hidden bit is shifted and where the rounding bit lands.
				val = (fbits & 0x7fffffff) >>> 23; // tmp exp for subnormal calc
				hb.put((short) (sign | ((fbits & 0x7fffff | 0x800000) // add
																		// subnormal
																		// bit
						+ (0x800000 >>> val - 102) // rounding bit, shifted by the exponent
				>>> 126 - val))); // round and return
			}
		}

		hb.rewind();
		return hb;
	}

	static public void fromHalfBuffer(final ShortBuffer hb, final float[] f) {

		int half, exp, mant;

		// Reads from the start whatever the buffer's position; hb must hold at least f.length
		// values.
		hb.rewind();
		for (int i = 0; i < f.length; i++) {
			half = hb.get() & 0xFFFF;
			mant = half & 0x03FF; // 10 bits mantissa
			exp = half & 0x7C00; // 5 bits exponent

			if (exp == 0x7C00) { // NaN/Inf
				exp = 0x3FC00; // set exponent to 255
				f[i] = Float.intBitsToFloat(((half & 0x8000) << 16) | ((exp | mant) << 13));
			} else if (exp != 0) { // normalized value
				// Rebiases the exponent while it is still shifted left by 10: half 0x3E00 gives
				// (0x1FC00 | 0x200) << 13 = 0x3FC00000, which is 1.5f.
				exp += 0x1C000; // exp - 15 + 127
				// With a zero mantissa above this exponent the low ten mantissa bits are set, so
				// half 0x3C00 becomes bits 0x3F8003FF, just above 1.0f.
				if (mant == 0 && exp > 0x1C400)
					// smooth transition
					f[i] = Float.intBitsToFloat(((half & 0x8000) << 16) | (exp << 13) | 0x03FF);
				else
					f[i] = Float.intBitsToFloat(
							((half & 0x8000) << 16) | ((exp | mant) << 13));
			} else if (mant != 0) { // && exp==0 -> subnormal
				exp = 0x1C400; // set exp to 127-15
				// Shifts the mantissa left until bit 10 is set, lowering the exponent one step per
				// shift.
				do {
					mant <<= 1; // shift mantissa
					exp -= 0x0400; // decrease exp by 1
				} while ((mant & 0x0400) == 0); // while not normal
				mant &= 0x03FF; // discard subnormal bit
				f[i] = Float.intBitsToFloat(((half & 0x8000) << 16) | ((exp | mant) << 13));
			} else { // 0 = signed zero
				f[i] = Float.intBitsToFloat(((half & 0x8000) << 16) | (exp << 13));
			}
		}
		hb.rewind();
	}

	public static boolean isClose(final double tolerance, final float a, final float b) {
		// Passes on a relative test against the mean of a and b or on an absolute one: tolerance
		// 0.01 with 100 and 100.5 passes since 0.5 <= 1.0025.
		return Math.abs(a - b) <= tolerance * Math.abs(a + b) / 2 || Math.abs(a -b) <= tolerance;
	}

	public static float[] readFloatBuffer(final int id, final int size, final int texelSize) {

		// size is in bytes and texelSize is 4 for floats or 2 for halves, so 16 bytes of halves
		// give 8 floats; any other texelSize leaves all zeros.
		final int sz = size / texelSize;
		GLES31.glBindBuffer(GLES31.GL_SHADER_STORAGE_BUFFER,  id);
		final ByteBuffer data = (ByteBuffer) GLES31.glMapBufferRange(GLES31.GL_SHADER_STORAGE_BUFFER, 0, size, GLES31.GL_MAP_READ_BIT);
		if (data==null) throw new RuntimeException("Error READ Buffer ID = " + id);
		final float[] out = new float[sz];
		data.order(ByteOrder.nativeOrder()).rewind();
		if (texelSize==4)
			data.asFloatBuffer().get(out).rewind();
		else if (texelSize==2)
			TextureUtils.fromHalfBuffer(data.asShortBuffer(),  out);

		GLES31.glUnmapBuffer(GLES31.GL_SHADER_STORAGE_BUFFER);
		GLES31.glBindBuffer(GLES31.GL_SHADER_STORAGE_BUFFER, 0);
		return out;
	}

    public static int createTexture3D(final ShortBuffer buffer, final int offset, final int width, final int height, final int depth, final int format)
    {
    	// Only GL_RGBA16F is accepted, matching the GL_RGBA and GL_HALF_FLOAT upload below.
    	final boolean valid = (format==GLES31.GL_RGBA16F);
        if (!valid)
        	throw new RuntimeException(" Wrong setupFilterTextureVec4 input format !!!");

        final int[] textureID = new int[1];
        GLES31.glGenTextures(1, textureID, 0);
        if(textureID[0] == 0) {
            throw new RuntimeException("Can not create texture !!!");
        }
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D_ARRAY, textureID[0]);

        // Four depth units make one layer, so depth 8 gives 2 layers and a remainder is dropped.
        final int layers = depth / 4;
        GLES31.glTexStorage3D(GLES31.GL_TEXTURE_2D_ARRAY, 1, format, width, height, layers);

        for (int i = 0; i<layers; i++)
        {
        	// Each layer takes 4*width*height halves after offset; with width and height 2 and
        	// offset 0, layer 1 starts at index 16.
        	buffer.position(4*width*height*i + offset);
            GLES31.glTexSubImage3D(GLES31.GL_TEXTURE_2D_ARRAY, 0, 0, 0, i, width, height, 1, GLES31.GL_RGBA, GLES31.GL_HALF_FLOAT, buffer);
        }

        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D_ARRAY, 0);
        
		buffer.rewind();

        return textureID[0];
    }

	public static int firstElement(final int[] input)
	{
		return input[0];
	}

	public static int secondElement(final int[] input)
	{
		return input[1];
	}
	public static int[] newIntArray2(final int f1, final int f2)
	{
		return new int[] {f1, f2};
	}
	public static int[] newIntArray4(final int f1, final int f2, final int f3, final int f4)
	{
		return new int[] {f1, f2, f3, f4};
	}
}
