/*
 * Compresses bytes into LZMA2 chunks on top of an underlying stream. write hands input to
 * stateEncoder and, whenever encoder.value() reports a chunk is due, writeChunk emits either one
 * LZMA chunk or, if compression does not pay, uncompressed chunks. firstChunk, needStateReset and
 * needDictReset carry reset state from chunk to chunk and decide each control byte.
 * uncompressedSize counts accepted input not yet emitted, which flush and finish drain. An
 * IOException is stored in exception and rethrown by later write, flush and close calls.
 */
package o;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Objects;

import org.tukaani.xz.XZIOException;

/**
 * Writes LZMA2-compressed data as a sequence of compressed or
 * uncompressed chunks.
 */
class ChunkedCompressor extends unaryMinus {
	private unaryMinus out;
	private final extract arrayCache;
	private final DataOutputStream dataOut;

	private TypefaceCompatUtil lzWindow;
	private obtainFreezeMethod encoder;
	private obtainCreateFromFamiliesWithDefaultMethod stateEncoder;

	private boolean firstChunk = true;
	private boolean needStateReset = true;
	private boolean needDictReset = true;

	/**
	 * Bytes taken by stateEncoder but not yet emitted; write adds to it and writeChunk subtracts
	 * what each chunk consumed.
	 */
	private int uncompressedSize = 0;

	private final int propsByte;

	private boolean finished = false;
	private IOException exception = null;

	private final byte[] singleByte = new byte[1];

	ChunkedCompressor(unaryMinus out, RegionKt options, extract arrayCache) {
		Objects.requireNonNull(out);
		this.arrayCache = arrayCache;
		this.out = out;
		dataOut = new DataOutputStream(out);

		// lzWindow holds one chunk's compressed bytes; 65536 matches the largest value the 16-bit
		// compressed-size field (size minus one) can describe.
		lzWindow = new TypefaceCompatUtil(65536, arrayCache);

		int dictSize = options.TargetApi();
		int pb = options.ICustomTabsCallback();
		int lc = options.SuppressLint();
		int lp = options.ClientTransaction();
		int niceLen = options.extraCallback();
		int mf = options.onMessageChannelReady();
		int depthLimit = options.getActivityToken();
		// paddingFor tops small dictionaries up to 65536, e.g. dictSize 4096 gives padding 61440,
		// while 65536 or more gives 0.
		encoder = obtainFreezeMethod.getActivityToken(
				lzWindow, lc, lp, pb, options.onNavigationEvent(), dictSize, paddingFor(dictSize),
				niceLen, mf, depthLimit, arrayCache);

		stateEncoder = encoder.ClientTransaction();

		byte[] presetDict = options.onPostMessage();
		// With a preset dictionary the first LZMA chunk gets control 0xC0 instead of 0xE0 and
		// uncompressed chunks start at 0x02, which ChunkedInputStream accepts only when it was
		// also given a preset dictionary.
		if (presetDict != null && presetDict.length > 0) {
			stateEncoder.ClientTransaction(dictSize, presetDict);
			firstChunk = false;
		}

		// Packs the three properties into one byte, e.g. pb 2, lp 0, lc 3 gives (2*5+0)*9+3 = 93;
		// initDecoder reverses this.
		propsByte = (pb * 5 + lp) * 9 + lc;
	}

	private void writeUncompressed(int uncompressedSize) throws IOException {
		int compressedSize;

		while (uncompressedSize > 0) {
			// Each uncompressed chunk holds at most 65536 bytes, so 70000 bytes go out as 65536
			// then 4464.
			compressedSize = Math.min(uncompressedSize, 65536);

			// 0x01 makes the decoder reset its dictionary, so it is used only for the very first
			// chunk.
			dataOut.writeByte(firstChunk ? 0x01 : 0x02);
			dataOut.writeShort(compressedSize - 1);

			stateEncoder.ClientTransaction(out, uncompressedSize,
					compressedSize);

			uncompressedSize -= compressedSize;
			firstChunk = false;
		}

		// Forces the next LZMA chunk to carry at least a state reset (0xA0).
		needStateReset = true;
	}

	private void writeChunk() throws IOException {
		int compressedSize = lzWindow.TargetApi();
		int uncompressedSize = encoder.onMessageChannelReady();

		// +2 because the header of a compressed chunk is 2 bytes
		// bigger than the header of an uncompressed chunk.
		if (compressedSize + 2 < uncompressedSize)
			writeLzmaChunk(uncompressedSize, compressedSize);
		else {
			// The size is read again after encoder.SuppressLint(), and that value is what gets
			// subtracted below.
			encoder.SuppressLint();
			uncompressedSize = encoder.onMessageChannelReady();
			writeUncompressed(uncompressedSize);
		}

		this.uncompressedSize -= uncompressedSize;

		// Both calls run after every chunk, whichever kind was written.
		encoder.onPostMessage();
		lzWindow.getActivityToken();
	}

	private static int paddingFor(int dictSize) {
		return 65536 > dictSize ? 65536 - dictSize : 0;
	}

	private void finish() throws IOException {
		if (exception != null)
			throw exception;

		stateEncoder.ClientTransaction();

		try {
			while (uncompressedSize > 0) {
				encoder.value();
				writeChunk();
			}

			// A 0x00 control byte marks end of stream; ChunkedInputStream stops reading there.
			out.write(0x00);
		} catch (IOException e) {
			exception = e;
			throw e;
		}

		// Reached only after the end marker was written; on failure finished stays false and the
		// stored exception is what later calls see.
		finished = true;

		encoder.ClientTransaction(arrayCache);
		encoder = null;
		stateEncoder = null;

		lzWindow.ClientTransaction(arrayCache);
		lzWindow = null;
	}

	private void writeLzmaChunk(int uncompressedSize, int compressedSize)
			throws IOException {
		int control;
		// 0xE0 and 0xC0 include new properties, 0xA0 resets state only, 0x80 continues with the
		// current state.
		if (needDictReset)
			control = firstChunk ? 0xE0 : 0xC0;
		else
			control = needStateReset ? 0xA0 : 0x80;

		--uncompressedSize;
		// Bits above 16 of size minus one go into the control byte: 70000 becomes 69999 = 0x1116F,
		// so 0xE0 becomes 0xE1 and writeShort writes the low 16 bits 0x116F.
		control |= uncompressedSize >>> 16;

		dataOut.writeByte(control);
		dataOut.writeShort(uncompressedSize);
		dataOut.writeShort(compressedSize - 1);

		// Properties follow only on a dictionary reset, matching the decoder reading them for
		// controls 0xC0 and above.
		if (needDictReset)
			dataOut.writeByte(propsByte);

		lzWindow.SuppressLint(out);

		needDictReset = false;
		needStateReset = false;
		firstChunk = false;
	}

	@Override
	public void TargetApi() throws IOException {
		// Once finished this does nothing, so repeated calls are harmless.
		if (!finished) {
			finish();
			try {
				out.TargetApi();
			} catch (IOException e) {
				exception = e;
				throw e;
			}
		}
	}

	@Override
	public void close() throws IOException {
		if (out != null) {
			if (!finished)
				try {
					finish();
				} catch (IOException e) {
					/* Ignore it, finish() has stored it and it is thrown below. */
				}

			try {
				out.close();
			} catch (IOException e) {
				if (exception == null)
					exception = e;
			}

			// Clearing out makes a second close only rethrow any stored exception.
			out = null;
		}

		if (exception != null)
			throw exception;
	}

	@Override
	public void flush() throws IOException {
		if (exception != null)
			throw exception;

		if (finished)
			throw new XZIOException("Stream finished or closed");

		try {
			stateEncoder.onMessageChannelReady();

			while (uncompressedSize > 0) {
				encoder.value();
				writeChunk();
			}

			out.flush();
		} catch (IOException e) {
			exception = e;
			throw e;
		}
	}

	@Override
	public void write(int b) throws IOException {
		singleByte[0] = (byte) b;
		write(singleByte, 0, 1);
	}

	@Override
	public void write(byte[] buf, int off, int len) throws IOException {
		// off + len < 0 catches int overflow that would slip past the upper-bound test.
		if (off < 0 || len < 0 || off + len < 0 || off + len > buf.length)
			throw new IndexOutOfBoundsException();

		if (exception != null)
			throw exception;

		if (finished)
			throw new XZIOException("Stream finished or closed");

		try {
			while (len > 0) {
				int used = stateEncoder.getActivityToken(buf, off, len);
				off += used;
				len -= used;
				uncompressedSize += used;

				// A chunk is written as soon as the encoder reports one is ready, so
				// uncompressedSize stays bounded between calls.
				if (encoder.value())
					writeChunk();
			}
		} catch (IOException e) {
			exception = e;
			throw e;
		}
	}
}
