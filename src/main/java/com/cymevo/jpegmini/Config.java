package com.cymevo.jpegmini;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * JPEGmini Configuration
 */
public class Config {
	// ----------------------------------------------------------------------------
	// Timeouts

	/**
	 * Timeout for the initial handshake
	 */
	public static final int CONNECT_TIMEOUT = 3 * 1000;

	/**
	 * Timeout for non-responsive DNS lookups
	 */
	public static final int DNS_TIMEOUT = 2000;

	/**
	 * Socket read timeout;
	 */
	public static final int READ_TIMEOUT = 3 * 1000;

	/**
	 * License refresh interval bounds: 6 hours and 24 hours
	 */
	public static final int LICENSE_MIN_REFRESH_INTERVAL_MS = 6 * 60 * 60 * 1000;

	/**
	 * Sums stay within int range: 24 hours is 86,400,000 ms.
	 */
	public static final int LICENSE_MAX_REFRESH_INTERVAL_MS = 24 * 60 * 60 * 1000;

	// ----------------------------------------------------------------------------
	// S3 buckets
	public static final String devS3MainBucketName = "yarls_licenses";
	public static final String devS3AltBucketName = "yarls-licenses-us-west-2";

	public static final String prodS3MainBucketName = "yarls-licenses-prd";
	public static final String prodS3AltBucketName = "yarls-licenses-prd-us-west-2";

	/**
	 * TRUE selects the development buckets
	 */
	public static final Boolean m_isDevelopmentMode = false;

	/**
	 * Fixed at class load, since m_isDevelopmentMode is a final constant.
	 */
	public static final String m_s3MainBucketName = (m_isDevelopmentMode.booleanValue()) ? devS3MainBucketName : prodS3MainBucketName;
	public static final String m_s3AltBucketName = (m_isDevelopmentMode.booleanValue()) ? devS3AltBucketName : prodS3AltBucketName;

	// ----------------------------------------------------------------------------
	// Kinesis 
	public static final String KINESIS_STREAM_NAME = "jpegmini-usage";
	/**
	 * The pool id is fed to Cognito by JMKinesis as it stands.
	 */
	public static final String KINESIS_IDENTITY_POOL = "us-east-1:YOUR_IDENTITY_POOL_ID";

	// ----------------------------------------------------------------------------
	// Files

	/**
	 * returns the base local dir for JPEGmini Library
	 */
	public static String getBaseLocalDir(Context context) {
		final String sep = "/";
		final String pkgName = context.getFilesDir().toString();
		// All library files live under a hidden .jpegmini folder in the app's private files dir.
		return pkgName + sep + ".jpegmini";
	}

	public static String getKinesisLocalDir(Context context) {
		return getBaseLocalDir(context) + "/kinesis";
	}

	/**
	 * returns the absolute file path of local license file
	 * <getBaseLocalDir()>/<key>.lic
	 *
	 * @return file.lic
	 */
	public static String getLicenseLocalFileName(final Context context, final String key) {
		// The key goes into the path unchanged, so separator characters in it change the target
		// path.
		final String licFile = key + ".lic";
		return getBaseLocalDir(context) + "/" + licFile;
	}


	// ----------------------------------------------------------------------------
	// URLs

	/**
	 * Generates a URL for download a license file from S3 repository
	 *
	 * @param key e.g. AAAA-AAAA-AAAA-AAAA
	 * @return URL of the license file
	 * @throws MalformedURLException if error occurs, check thrown Exception Message for details
	 */
	public static URL getLicenseDownloadURL(final String key) throws MalformedURLException {
		final String sep = "/";
		final String amazingstsBaseURL = "https://s3.us-east-1.amazonaws.com/";
		// Gives base/bucket/lic/<key>/<key>.lic; the alt URL has the same shape on the us-west-2
		// endpoint and alt bucket.
		return new URL(amazingstsBaseURL + m_s3MainBucketName + sep + "lic" + sep + key + sep + key + ".lic");
	}

	public static URL getLicenseAltDownloadURL(final String key) throws MalformedURLException {
		final String sep = "/";
		final String amazingstsBaseURL = "https://s3.us-west-2.amazonaws.com/";
		return new URL(amazingstsBaseURL + m_s3AltBucketName + sep + "lic" + sep + key + sep + key + ".lic");
	}
}
