package com.cymevo.jpegmini;

import java.io.InputStream;

/**
 * Main class of the JPEGminiAndroid Sdk.
 * used for optimizing inputStream.
 *
 */
public interface JPEGmini {

	class JPEGminiResult {
		public byte[] output;

		public JPEGminiResult(byte[] output) {
			this.output = output;
		}

	}

	public static enum Quality {

		BEST(0), HIGH(1), MEDIUM(2);

		public int value;

		private Quality(int value) {
			this.value = value;
		}

		public int intVal() {
			return value;
		}
	}

	/**
	 * Optimize the passed in input stream.
	 * @param input The stream to optimize.
	 * @return JPEGminiResult holds the resulting bytes.
	 * @throws Exception
	 */
	public abstract JPEGminiResult optimize(InputStream input) throws Exception;

	/**
	 * Optimize the passed in input stream.
	 * @param input The stream to optimize.
	 * @param desiredQuality the desired quality: BEST, HIGH or MEDIUM
	 * @return JPEGminiResult holds the resulting bytes.
	 * @throws Exception
	 */
	public abstract JPEGminiResult optimize(InputStream input, Quality desiredQuality) throws Exception;

	/**
	 * Optimize the passed in byte array.
	 * @param input The byte array to optimize.
	 * @return JPEGminiResult holds the resulting bytes.
	 * @throws Exception
	 */
	public abstract JPEGminiResult optimize(byte[] input) throws Exception;

	/**
	 * Optimize the passed in byte array.
	 * @param input The byte array to optimize.
	 * @param desiredQuality the desired quality: BEST, HIGH or MEDIUM
	 * @return JPEGminiResult holds the resulting bytes.
	 * @throws Exception
	 */
	public abstract JPEGminiResult optimize(byte[] input, Quality desiredQuality) throws Exception;

	/**
	 * @return JPEGminiSdk version number
	 */
	public abstract String getVersion(boolean typeAndBuild);

	/**
	 * Should be called by the client when done with the optimize functions.
	 */
	void close();

	/**
	 * @return The LicenseMgr for this SDK
	 */
	public LicenseMgr licenseMgr();
}
