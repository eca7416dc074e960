package com.cymevo.jpegmini;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A naive DNS resolver with a timeout.
 */
public class DNSResolver {

	/**
	 * Result is shared between the resolver thread and the waiting caller, so access is
	 * synchronized.
	 */
	public static class DNSResolverHelper implements Runnable {
		public String domain;

		public InetAddress inetAddr;

		public DNSResolverHelper(String domain) {
			this.domain = domain;
		}

		public void run() {
			try {
				InetAddress addr = InetAddress.getByName(domain);
				set(addr);
			} catch (UnknownHostException e) {
				if (Logger.WARN) {
					Logger.w("Failed to resolve host");
				}
			}
		}

		public InetAddress get() {
			synchronized (this) {
				return inetAddr;
			}
		}

		public void set(InetAddress inetAddr) {
			synchronized (this) {
				this.inetAddr = inetAddr;
			}
		}
	}

	/**
	 * Resolves the domain on a helper thread, waiting at most timeout milliseconds
	 */
	public static boolean testDNS(String domainToTest, int timeout) {

		try {
			DNSResolverHelper helper = new DNSResolverHelper(domainToTest);
			Thread t = new Thread(helper);
			t.start();
			// After the timeout the resolver thread keeps running; only its result, if not yet
			// set, is ignored.
			t.join(timeout);

			// A lookup still running when the wait ends counts as a failure.
			if (helper.get() == null) {
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Same as testDNS(String, int) with a default 1 second timeout
	 */
	public static boolean testDNS(String domainToTest) {
		return testDNS(domainToTest, 1000);
	}

}
