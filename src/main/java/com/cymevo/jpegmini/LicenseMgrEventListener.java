/*
 * Callbacks for license updates, refresh start and update errors.
 */
package com.cymevo.jpegmini;

public interface LicenseMgrEventListener {
	public void onLicenseUpdated();
	public void onLicenseRefreshStarted();
	public void onLicenseUpdateError(Exception ex);
}
