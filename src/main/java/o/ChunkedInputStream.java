/*
 * Decompresses raw LZMA2 data read from an input stream. read works chunk by chunk: when
 * chunkRemaining hits zero, readChunkHeader parses the next control byte, applying dictionary,
 * property and state resets, and either notes an uncompressed chunk or loads the packed bytes into
 * lzWindow. Each pass then copies or decodes up to the requested amount into lzState, whose flush
 * hands bytes to the caller. The first IOException is stored and rethrown by later read and
 * available calls; a 0x00 control byte ends the stream and returns decoder arrays to the cache.
 */
package o;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.CorruptedInputException;
import org.tukaani.xz.XZIOException;
import org.tukaani.xz.lz.LZDecoder;
import org.tukaani.xz.lzma.LZMADecoder;
import org.tukaani.xz.rangecoder.RangeDecoderFromBuffer;

/**
 * Raw LZMA2 decompressor
 */
public class ChunkedInputStream extends InputStream {
	private DataInputStream in;
	private RangeDecoderFromBuffer lzWindow;
	private LZDecoder lzState;
	private LZMADecoder lzmaDecoder;

	/**
	 * Uncompressed bytes still to be produced from the current chunk; zero means a header must be
	 * read next.
	 */
	private int chunkRemaining = 0;
	private boolean chunkCompressed = false;
	/**
	 * Until a dictionary reset is seen, any other chunk is rejected as corrupt.
	 */
	private boolean firstChunk = true;
	/**
	 * Set on a dictionary reset; a compressed chunk must then bring properties (control 0xC0 or
	 * above).
	 */
	private boolean needProps = true;
	private boolean endOfStream = false;

	private IOException exception = null;

	private final byte[] singleByte = new byte[1];
	private final ArrayCache arrayCache;

	/**
	 * Creates a new decompressor for raw LZMA2 data.
	 *
	 * @param   	in          input stream from which to read raw LZMA2 data
	 *
	 * @param   	dictSize    dictionary size as bytes, must be
	 *                          in the range [<code>4096</code>,
	 *                          <code>2147483632</code>]
	 */
	public ChunkedInputStream(InputStream in, int dictSize) {
		this(in, dictSize, null);
	}

	/**
	 * @param       presetDict  preset dictionary, or <code>null</code>
	 *                          to use no preset dictionary
	 * @see #ChunkedInputStream(InputStream,int)
	 */
	public ChunkedInputStream(
			InputStream in, int dictSize, byte[] presetDict) {
		this(in, dictSize, presetDict, ArrayCache.getDefaultCache());
	}

	public ChunkedInputStream(InputStream in, int dictSize,
							byte[] presetDict, ArrayCache arrayCache) {
		Objects.requireNonNull(in);
		this.arrayCache = arrayCache;
		this.in = new DataInputStream(in);

		lzWindow = new RangeDecoderFromBuffer(65536, arrayCache);
		lzState = new LZDecoder(validateDictSize(dictSize), presetDict, arrayCache);

		// A preset dictionary already fills the window, so the first chunk need not reset it.
		if (presetDict != null && presetDict.length > 0)
			firstChunk = false;
	}

	private static int validateDictSize(int dictSize) {
		// Rounds up to a multiple of 16: 4097 becomes 4112, while 4096 stays 4096.
		if (dictSize < 4096 || dictSize > 2147483632)
			throw new IllegalArgumentException(
					"Unsupported dictionary size " + dictSize);

		// Round dictionary size upward to a multiple of 16.
		return dictSize + 15 & ~15;
	}

	private void closeDecoder() {
		// Guarded on lzState, so running it both at end of stream and on close is harmless.
		if (lzState != null) {
			lzState.putArraysToCache(arrayCache);
			lzState = null;
			lzWindow.putArraysToCache(arrayCache);
			lzWindow = null;
		}
	}

	public static int getMemoryUsage(int dictSize) {
		// Rounded dictionary size divided by 1024 plus 104, e.g. 8388608 gives 104 + 8192 = 8296.
		return 104 + validateDictSize(dictSize) / 1024;
	}

	private void readChunkHeader() throws IOException {
		int control = in.readUnsignedByte();

		if (control == 0x00) {
			endOfStream = true;
			closeDecoder();
			return;
		}

		// 0x01 and 0xE0 and above reset the dictionary; any other control before such a reset is
		// corrupt.
		if (control >= 0xE0 || control == 0x01) {
			needProps = true;
			firstChunk = false;
			lzState.reset();
		} else if (firstChunk)
			throw new CorruptedInputException();

		// Only 0x01 and 0x02 are valid uncompressed controls, since 0x00 was handled above.
		if (control < 0x80) {
			// Invalid control values
			if (control > 0x02)
				throw new CorruptedInputException();

			chunkCompressed = false;
			chunkRemaining = in.readUnsignedShort() + 1;

		} else {
			chunkCompressed = true;
			// The size is 21 bits: control 0xE1 with short 0x116F gives 65536 + 4463 + 1 = 70000.
			chunkRemaining = (control & 0x1F) << 16;
			chunkRemaining += in.readUnsignedShort() + 1;

			int packedSize = in.readUnsignedShort() + 1;

			// 0xC0 and above carry new properties, 0xA0 to 0xBF reset only the decoder state, 0x80
			// to 0x9F continue.
			if (control >= 0xC0) {
				// New properties follow in the stream.
				needProps = false;
				initDecoder();

			} else if (needProps)
				throw new CorruptedInputException();

			else if (control >= 0xA0)
				lzmaDecoder.reset();
			// The whole packed chunk is read into lzWindow before any of it is decoded.
			lzWindow.prepareInputBuffer(in, packedSize);
		}
	}

	private void initDecoder()
			throws IOException {
		int props = in.readUnsignedByte();
		// The largest valid byte is (4*5+4)*9+8 = 224.
		if (props > (4 * 5 + 4) * 9 + 8)
			throw new CorruptedInputException();

		// Decoding 93: pb = 93/45 = 2, leaving 3; lp = 3/9 = 0; lc = 3.
		int pb = props / (9 * 5);
		props -= pb * 9 * 5;
		int lp = props / 9;
		int lc = props - lp * 9;

		if (lc + lp > 4)
			throw new CorruptedInputException();

		lzmaDecoder = new LZMADecoder(lzState, lzWindow, lc, lp, pb);
	}

	@Override
	public int available() throws IOException {
		if (in == null)
			throw new XZIOException("Stream closed");

		if (exception != null)
			throw exception;

		// Compressed chunks report the remaining output; for uncompressed ones it is also capped
		// by what the source stream has.
		return chunkCompressed ? chunkRemaining
				: Math.min(chunkRemaining, in.available());
	}

	@Override
	public void close() throws IOException {
		if (in != null) {
			closeDecoder();
			try {
				// in is cleared even if closing it throws, so a second close does nothing.
				in.close();
			} finally {
				in = null;
			}
		}
	}

	@Override
	public int read() throws IOException {
		return read(singleByte, 0, 1) == -1 ? -1 : singleByte[0] & 0xFF;
	}

	@Override
	public int read(byte[] buf, int off, int len) throws IOException {
		if (off < 0 || len < 0 || off + len < 0 || off + len > buf.length)
			throw new IndexOutOfBoundsException();

		// A zero-length read returns 0 before any closed or end-of-stream check.
		if (len == 0)
			return 0;

		if (in == null)
			throw new XZIOException("Stream closed");

		if (exception != null)
			throw exception;

		if (endOfStream)
			return -1;

		int size = 0;

		try {
			while (len > 0) {
				if (chunkRemaining == 0) {
					readChunkHeader();
					if (endOfStream)
						return size > 0 ? size : -1;
				}

				int copySizeMax = Math.min(chunkRemaining, len);

				if (!chunkCompressed) {
					// Copy raw data from the input stream to
					// the dictionary.
					lzState.copyUncompressed(in, copySizeMax);

				} else {

					lzState.setLimit(copySizeMax);

					lzmaDecoder.decode();
				}

				int copiedSize = lzState.flush(buf, off);
				off += copiedSize;
				len -= copiedSize;
				size += copiedSize;
				chunkRemaining -= copiedSize;

				// At a chunk boundary all packed input must be used and no decoded bytes left
				// pending, or the data is corrupt.
				if (chunkRemaining == 0)
					if (!lzWindow.isFinished() || lzState.hasPending())
						throw new CorruptedInputException();
			}

		} catch (IOException e) {
			exception = e;
			throw e;
		}

		return size;
	}
}
