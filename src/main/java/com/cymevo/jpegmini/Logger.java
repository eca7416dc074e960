/*
 * Sends messages to android.util.Log under one tag and keeps static flags that callers test before
 * they build a message. setLogLevel turns on every flag whose Android level is at or above the
 * chosen threshold. For the five standard levels it also sets the java.util.logging level of the
 * com.amazonaws logger. By default INFO, WARN and ERROR are on.
 */
package com.cymevo.jpegmini;

import android.util.Log;

import java.util.logging.Level;

/*
 * A simple class-based logger that delegates to android.util.Log.
 */
public class Logger {
	
	public static final String TAG = "JPEGmini";
	
	public static boolean VERBOSE = false;
	public static boolean DEBUG = false;
	public static boolean INFO = true;
	public static boolean WARN = true;
	public static boolean ERROR = true;
	
	public static void setLogLevel(int level) {
		
		// For example, Log.INFO (4) turns off VERBOSE (2) and DEBUG (3) and turns on INFO, WARN
		// and ERROR.
		VERBOSE = level <= Log.VERBOSE;
		DEBUG = level <= Log.DEBUG;
		INFO = level <= Log.INFO;
		WARN = level <= Log.WARN;
		ERROR = level <= Log.ERROR;
		
		switch( level ) {
		case Log.VERBOSE: java.util.logging.Logger.getLogger("com.amazonaws").setLevel(Level.FINEST); break;
		case Log.DEBUG: java.util.logging.Logger.getLogger("com.amazonaws").setLevel(Level.FINE); break;
		case Log.INFO: java.util.logging.Logger.getLogger("com.amazonaws").setLevel(Level.INFO); break;
		case Log.WARN: java.util.logging.Logger.getLogger("com.amazonaws").setLevel(Level.WARNING); break;
		case Log.ERROR: java.util.logging.Logger.getLogger("com.amazonaws").setLevel(Level.SEVERE); break;
		// Any other value still sets the flags but leaves the com.amazonaws level unchanged.
		default: break;
		}
	}
	
	public static void v(String s) {
		Log.v(TAG, s);
	}
	
	public static void d(String s) {
		Log.d(TAG, s);
	}
	
	public static void i(String s) {
		Log.i(TAG, s);
	}
	
	public static void w(String s) {
		Log.w(TAG, s);
	}
	
	public static void e(String s) {
		Log.e(TAG, s);
	}
}
