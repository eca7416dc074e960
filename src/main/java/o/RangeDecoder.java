/*
 * Range decoder that reads bits using adaptive probabilities. Every decode step first calls the
 * subclass's normalize, which must keep range and code filled from the input. The bit-tree methods
 * are built on decodeBit.
 */
package o;

import java.io.IOException;

import org.tukaani.xz.rangecoder.RangeCoder;

public abstract class RangeDecoder extends RangeCoder {
  int range = 0;
  int code = 0;

  public int decodeDirectBits(final int numTotalBits) throws IOException {
    int result = 0;
    int i = numTotalBits;
    do {
      normalize();

      range = range >>> 1;
      // Each round halves range and yields 1 only when code is at least range, subtracting range
      // in that case; bits come out most significant first.
      final int t = (code - range) >>> 31;
      code -= range & (t - 1);
      result = (result << 1) | (1 - t);
    } while (--i != 0);
    return result;
  }

  public int decodeBit(final short[] probs, final int index) throws IOException {
    normalize();
    final short prob = probs[index];
    final int newBound = (range >>> 11) * prob;

    int bit = 0;
    final int delta = newBound ^ 0x80000000;

    if ((code ^ 0x80000000) < (delta)) { // 无符号比较：code 小于新的 bound 时解码为 0
			range = newBound; // 把 range 变为 编码0 的 区间
			// Probabilities are on an 11-bit scale and move by a 32nd of the gap: prob 1024
			// becomes 1056 after a 0 and 992 after a 1.
			probs[index] = (short) (prob + ((2048 - prob) >>> 5)); // 概率 矫正
			bit = 0;
		} else {
			range -= newBound;
			code -= newBound;
			probs[index] = (short) (prob - ((prob) >>> 5));
			bit = 1;
		}

		return bit;
	}

	public int decodeBitTree(final short[] probs) throws IOException {
		int index = 1;
		do {
			index = index << 1 | decodeBit(probs, index);
		} while (index < probs.length);
		// For a power-of-two table the walk from node 1 ends in [length, 2*length), so subtracting
		// length gives the symbol; an 8-entry table yields 3 bits.
		return index - probs.length;
	}

	public abstract void normalize() throws IOException;

	public int decodeReverseBitTree(final short[] probs) throws IOException {
		int index = 1;
		int result = 0;
		int i = 0;
		do {
			final int bit = decodeBit(probs, index);
			index = (index << 1) | bit;
			// Bits are placed from the least significant upward, the reverse of decodeBitTree.
			result |= (bit << i);
			i++;
		} while (index < probs.length);
		return result;
	}
}
