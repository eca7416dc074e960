package com.cymevo.jpegmini;

import android.content.Context;

import com.cymevo.jpegmini.error.JMBaseException;
import com.cymevo.jpegmini.error.JMLicenseDownloadFailedException;
import com.cymevo.jpegmini.error.JMLicenseExpiredException;
import com.cymevo.jpegmini.error.JMLicenseInvalidException;
import com.google.common.io.ByteStreams;
import com.instabug.apm.networkinterception.URLConnectionHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class manages the downloading, caching and refreshing of the license, which is downloaded from a primary
 * URL, with an alternative URL as fallback.
 */
public class JMLicenseMgr implements LicenseMgr {

	public class LicenseData {
		public byte[] _licenseBlob = new byte[0];
		public Exception _exception = null;

		private LicenseData() {
		}

		public void clearError() {
			_exception = null;
		}

		public byte[] get() {
			synchronized (this) {
				return _licenseBlob;
			}
		}

		public Exception getError() {
			return _exception;
		}

		public long getLength() {
			synchronized (this) {
				return _licenseBlob.length;
			}
		}

		public boolean hadError() {
			return _exception != null;
		}

		public void invalidate() {
			synchronized (this) {
				_licenseBlob = new byte[0];
			}
		}

		public boolean isEmpty() {
			synchronized (this) {
				return (_licenseBlob.length == 0);
			}
		}

		public void set(byte[] buff) throws JMLicenseInvalidException {
			synchronized (this) {
				String licString = null;
				try {
					licString = getLicenseString(buff);
				}
				catch (Exception e) {
					throw new JMLicenseInvalidException();
				}
				if (!validateProductCode(licString))
					throw new JMLicenseInvalidException();

				if (!validateAppId(licString))
					throw new JMLicenseInvalidException();

				if (!validateLicenseExpiration(licString))
					throw new JMLicenseExpiredException();

				_licenseBlob = buff;
			}
		}

		public void setError(Exception e) {
			_exception = e;
		}
	}

	public class LicenseUpdater extends Thread {

		@Override
		public void run() {
			if (m_eventListener != null)
				m_eventListener.onLicenseRefreshStarted();

			if (!downloadLicenseFromURL(m_licensePrimaryDownloadUrl) && !downloadLicenseFromURL(m_licenseAlternativeDownloadUrl)) {
				if (m_eventListener != null) {
					try {
						m_eventListener.onLicenseUpdateError(m_license.getError());
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			else {
				m_license.clearError();
				if (m_eventListener != null) {
					try {
						m_eventListener.onLicenseUpdated();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				updateCacheFile();
			}

			// regardless if we were successful or not - we notify
			synchronized (m_license) {
				m_license.notifyAll();
			}
		}

		private boolean downloadLicenseFromURL(URL url) {
			try {
				if (!DNSResolver.testDNS(url.getHost(), 2000)) {
					throw new JMLicenseDownloadFailedException("Failed to resolve " + url.getHost());
				}

				URLConnection urlConnection = URLConnectionHandler.openConnection(url);
				urlConnection.setConnectTimeout(3000);
				urlConnection.setReadTimeout(3000);
				InputStream inputStream = urlConnection.getInputStream();

				m_license.set(ByteStreams.toByteArray(inputStream));

				if (Logger.DEBUG) Logger.d("Downloaded " + m_license.getLength() + " bytes from " + url.toString());
				return true;
			}
			catch (IOException e) {
				m_license.setError(new JMLicenseDownloadFailedException(e));
				if (Logger.WARN) Logger.w("Failed to download from " + url.toString());
			} catch (JMBaseException e) {
				m_license.setError(e);
			}

			return false;
		}
	}

	public static boolean m_firstInstance = true;
	public final Context m_context;
	public final LicenseMgrEventListener m_eventListener;
	public final LicenseData m_license = new LicenseData();
	public Thread m_licenseUpdater;
	public final File m_licenseCacheFile;
	public final URL m_licensePrimaryDownloadUrl;
	public final URL m_licenseAlternativeDownloadUrl;

	/**
	 * Construction
	 *
	 * @param licenseID The license download key
	 * @param context The context
	 */
	public JMLicenseMgr(String licenseID, Context context, LicenseMgrEventListener eventListener) {
		m_context = context;
		m_eventListener = eventListener;
		m_licenseCacheFile = new File(Config.getLicenseLocalFileName(context, licenseID));
		try {
			m_licensePrimaryDownloadUrl = Config.getLicenseDownloadURL(licenseID);
			m_licenseAlternativeDownloadUrl = Config.getLicenseAltDownloadURL(licenseID);
		}
		catch (MalformedURLException e) {
			throw new JMLicenseInvalidException("Bad license key");
		}

		//make sure we have somewhere to store the cache
		File dir = new File(Config.getBaseLocalDir(m_context));
		if (!dir.exists()) {
			if (dir.mkdirs()) {
				if (Logger.DEBUG) Logger.d("Created " + dir.getAbsolutePath());
			}
			else {
				if (Logger.WARN) Logger.w("Failed to create cache folder " + dir.getAbsolutePath());
			}
		}
		else {
			if (Logger.WARN)
				Logger.w("Failed to determine cache folder from file " + m_licenseCacheFile.getAbsolutePath());
		}

		if (!m_licenseCacheFile.exists()) {
			if (Logger.INFO) Logger.i("Cache empty. Scheduling cache refresh");
			refreshLicense();
		}
		else if (!loadCachedLicenseFile(m_licenseCacheFile)) {
			if (Logger.INFO)
				Logger.i("Cache exists, but failed to load. Invalidating and scheduling cache refresh");
			invalidateLicense();
			refreshLicense();
		}
		else {
			if (checkIfRefreshRequired())
				refreshLicense();
		}
	}

	/**
	 * The SDK caches the license in the host applications private cache.
	 * There are 2 expiration times built into the caching logic.
	 * Special scenario: if at any time during the live time of the SDK we try to download
	 * a license and we succeed on this download, we automatically invalidate the cache and
	 * save the freshly downloaded license (assuming it's valid)
	 *
	 * @return True if a license refresh should be scheduled
	 */
	private boolean checkIfRefreshRequired() {
		if (m_licenseCacheFile.exists() && (m_licenseCacheFile.length() != 0)) {
			Date cacheFileLastModified = new Date(m_licenseCacheFile.lastModified());

			if (Logger.DEBUG)
				Logger.d("License cache last modified at " + cacheFileLastModified.toString());

			Date now = new Date();

			long delta = now.getTime() - cacheFileLastModified.getTime();

			if (delta > 1000 * 3600 * 24) //1 day
			{
				if (Logger.INFO)
					Logger.i("License cached hasn't been refereshed for a while. scheduling cache refresh");
				return true;
			}
			if (m_firstInstance && (delta > 1000 * 3600 * 6))  //6 hours (only before the first refresh was started)
			{
				if (Logger.INFO)
					Logger.i("This is the first usage of the cache (and not too early to refresh). scheduling cache refresh");
				return true;
			}

			return false;
		}

		if (Logger.INFO) Logger.i("License cache is missing or empty. scheduling cache refresh");
		return true;
	}

	/**
	 * @param licenseBlob The license blob
	 *
	 * @return The license string
	 */
	private String getLicenseString(byte[] licenseBlob) {
		return new String(licenseBlob, StandardCharsets.US_ASCII);
	}

	/**
	 * @param licenseString
	 * @param fieldName
	 *
	 * @return The value of a field in the license
	 */
	public static String getValueFromLicense(String licenseString, String fieldName) {
		Pattern p = Pattern.compile("^" + fieldName + "=(.*)$", Pattern.MULTILINE);
		Matcher m = p.matcher(licenseString);
		String value = null;
		if (m.find()) {
			value = m.group(1);

			if (value != null) {
				value = value.trim();
			}
		}

		return value;
	}

	private boolean loadCachedLicenseFile(File licenseFile) {
		if (Logger.DEBUG) Logger.d("Trying to load cached license from " + licenseFile.getName());
		if (licenseFile.exists()) {
			if (licenseFile.length() > 0) {
				try {
					m_license.set(ByteStreams.toByteArray(new FileInputStream(licenseFile)));
					return true;
				}
				catch (Exception e) {
					if (Logger.WARN)
						Logger.w("Failed reading cached license file " + e.getMessage());
				}
			}
			else {
				if (Logger.WARN) Logger.w("Cached license looks empty");
			}
		}
		else {
			if (Logger.DEBUG) Logger.d("Cached license doesn't exist");
		}

		return false;
	}

	/**
	 * Replaces the license cache file with the current license.
	 */
	private void updateCacheFile() {
		try {
			if (m_licenseCacheFile.exists()) {
				if (!m_licenseCacheFile.delete()) {
					if (Logger.WARN)
						Logger.w("Failed to delete license cache file " + m_licenseCacheFile.getAbsolutePath());
				}
			}

			FileOutputStream fos = new FileOutputStream(m_licenseCacheFile);
			long bytesRead = ByteStreams.copy(new ByteArrayInputStream(m_license.get()), fos);

			if (Logger.DEBUG) Logger.d("Wrote " + bytesRead + " bytes to license cache file");
		}
		catch (IOException ioex) {
			if (Logger.WARN) Logger.w("Failed to write license cache");
		}
	}

	/**
	 * validate the license belongs to the application package ID
	 *
	 * @param licenseString The license blob
	 *
	 * @return True if the application ID is the same as in the license
	 */
	private boolean validateAppId(String licenseString) {
		String ourAppId = m_context.getPackageName();

		String licenseAppId = getValueFromLicense(licenseString, "androidAppId");

		if (licenseAppId != null) {
			if (licenseAppId.compareTo(ourAppId) == 0) {
				return true;
			}
			else {
				if (Logger.WARN) Logger.w("License appId does not match " + ourAppId);
			}
		}
		else {
			if (Logger.WARN) Logger.w("License appId is missing");
		}

		return false;
	}

	/**
	 * validate the expiration date of the license
	 *
	 * @return True if license has not expired
	 */
	public static boolean validateLicenseExpiration(String licenseString) {
		String expirationDateString = getValueFromLicense(licenseString, "Expiration");

		if (expirationDateString != null) {
			String[] exploded = expirationDateString.split("/");

			int dayOfMonth = Integer.parseInt(exploded[0]);
			int month = Integer.parseInt(exploded[1]);
			int year = Integer.parseInt(exploded[2]);
			GregorianCalendar calendar = new GregorianCalendar(year, month - 1, dayOfMonth);
			Date expirationDate = calendar.getTime();

			Date now = new Date();
			if (now.after(expirationDate)) {
				if (Logger.DEBUG) Logger.d("license has expired.");
				return false;
			}
		}
		else {
			if (Logger.WARN) Logger.w("License Expiration is missing");
			return false;
		}

		return true;
	}

	/** validate the license lists the JM_ANDROID_SDK product code
	 *
	 * @param licenseString The license blob
	 *
	 * @return True if the license lists the JM_ANDROID_SDK product code
	 */
	public static boolean validateProductCode(String licenseString) {
		String productCodeLine = getValueFromLicense(licenseString, "productType");
		if (productCodeLine != null) {
			String[] productCodes = getValueFromLicense(licenseString, "productType").trim().split(" ");
			for (String code : productCodes) {
				if (code.compareTo("JM_ANDROID_SDK") == 0) {
					return true;
				}
			}

			if (Logger.WARN) Logger.w("License product code is invalid");
		}else {
			if (Logger.WARN) Logger.w("License product code is missing");
		}

		return false;
	}

	@Override
	public byte[] getLicense() throws Exception {
		synchronized (m_license) {
			while (m_license.isEmpty() && !m_license.hadError()) {
				refreshLicense();
				m_license.wait();
			}

			if (m_license.hadError()) {
				throw m_license.getError();
			}

			return m_license.get();
		}
	}

	public void invalidateLicense() {
		invalidateLicense(true);
	}

	/**
	 * Start the downloading (or re-downloading) of the license in a new thread.
	 */
	@Override
	public void refreshLicense() {
		if ((m_licenseUpdater == null) || !m_licenseUpdater.isAlive()) {
			m_licenseUpdater = new LicenseUpdater();
			m_licenseUpdater.start();
			m_firstInstance = false;
		}
		else {
			if (Logger.DEBUG) Logger.d("Refresh in progress. Not starting a new one");
		}
	}

	@Override
	public void setLicense(byte[] blob, boolean updateCache) {
		invalidateLicense();
		m_license.set(blob);

		if (updateCache) {
			updateCacheFile();
		}
	}

	public String getLicenseString() throws Exception {
		return getLicenseString(getLicense());
	}

	@Override
	public void invalidateLicense(boolean dropCache) {
		m_license.invalidate();
		if (dropCache) {
			if (!m_licenseCacheFile.delete()) {
				if (Logger.WARN)
					Logger.w("Failed to delete cache file " + m_licenseCacheFile.getAbsolutePath());
			}
		}
	}
}
