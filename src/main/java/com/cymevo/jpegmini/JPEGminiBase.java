package com.cymevo.jpegmini;

import android.content.Context;
import android.content.SharedPreferences;

import com.cymevo.jpegmini.error.JMBaseException;
import com.google.common.io.ByteStreams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Formatter;
import java.util.UUID;

/**
 * Base class of the JPEGminiAndroid Sdk.
 * used for optimizing inputStream.
 *
 */
abstract public class JPEGminiBase {
	public static final String PREF_UNIQUE_ID = "PREF_JMSDK_UNIQUE_ID";
	public static String m_uniqueID = null;
	public Context m_context;
	public JMLicenseMgr m_licenseMgr;
	public JMKinesis m_kinesis;

	/**
	 * @return The systems unique ID
	 */
	public static String id(Context context) {
		synchronized (JPEGminiBase.class) {
			if (m_uniqueID == null) {
				SharedPreferences sharedPrefs = context.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE);
				m_uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
				if (m_uniqueID == null) {
					m_uniqueID = UUID.randomUUID().toString();
					if (Logger.INFO) Logger.i("Reporting ID set to " + m_uniqueID);
					SharedPreferences.Editor editor = sharedPrefs.edit();
					editor.putString(PREF_UNIQUE_ID, m_uniqueID);
					editor.apply();
				}
			}
			return m_uniqueID.toUpperCase();
		}
	}

	/**
	 * @param context application context.
	 * @param licenseMgr licenseMgr Object
	 * @throws JMBaseException
	 */
	public JPEGminiBase(Context context, JMLicenseMgr licenseMgr) throws JMBaseException {
		if (Logger.DEBUG)
			Logger.d("Starting JPEGmini. SDK Version " + getVersion() + " System date: " + new Date().toString());
		m_context = context;
		m_licenseMgr = licenseMgr;
	}

	/**
	 * @return The LicenseMgr for this SDK
	 */
	public LicenseMgr licenseMgr() {
		return m_licenseMgr;
	}

	/** @return MD5 checksum of the given bytes as a hex string, or an empty string on failure */
	public String md5(byte[] bytes) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(bytes);

			byte[] datBytes = md.digest();

			Formatter formatter = new Formatter();

			for (byte b : datBytes) {
				formatter.format("%02x", b);
			}

			return formatter.toString();

		}
		catch (Exception e) {
			if (Logger.WARN) Logger.w("Failed computing MD5 checksum. " + e.getMessage());
			return "";
		}
	}

	/** @return The SDK version */
	public String getVersion() {
		return "1.4.2";
	}

	/** @return A byte array of the read inputStream. */
	public byte[] readStream(InputStream strm) throws IOException, JMBaseException {
		if (Logger.VERBOSE) Logger.v("Reading input stream into buffer");

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		long bytesRead = ByteStreams.copy(strm, bos);

		if (Logger.VERBOSE) Logger.v("Read " + bytesRead + " bytes into buffer");
		return bos.toByteArray();
	}

	/** Set the log level.
	 * 	@param level - The log level */
	public void setLogLevel(int level) {
		if (Logger.INFO) Logger.i("Set log level to " + level);

		Logger.setLogLevel(level);
	}
}
