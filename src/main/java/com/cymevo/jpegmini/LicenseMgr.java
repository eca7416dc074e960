package com.cymevo.jpegmini;

/**
 * Contract for whatever supplies and manages the license data.
 */
public interface LicenseMgr {

	/*
	 * Returns the current license data.
	 */
	public abstract byte[] getLicense() throws Exception;

	/*
	 * Sets the current license to the given value, optionally
	 * persisting the value.
	 */
	public abstract void setLicense(byte[] data, boolean persist);

	/*
	 * Marks the current license as invalid.
	 */
	public abstract void invalidateLicense(boolean b);

	/*
	 * Refreshes the license.
	 */
	public abstract void refreshLicense();

}
