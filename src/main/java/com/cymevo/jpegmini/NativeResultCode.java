package com.cymevo.jpegmini;

import android.util.SparseArray;

/*
 * These are the return codes from the native JPEGmini wrapper library.
 */
public enum NativeResultCode {
	
	NO_ERR(0),
	ERR_FAILED(-1),
    ERR_INVALID_ARG(-2),
    ERR_EXPIRED(-3),
    ERR_LICENSE_UNINITIALIZED(-4),
    ERR_LICENSE_INVALID(-5),
    ERR_MALLOC(-6),
    ERR_INVALID_CALL(-7),
    ERR_HIGHLY_COMPRESSED(-8),
    ERR_INCORRECT_IMAGE_DATA(-22);
	
	/**
	 * Lookup from the signed native value, not the exit status, to the enum constant.
	 */
	public static SparseArray<NativeResultCode> map = new SparseArray<NativeResultCode>();
	
	static {
		for( NativeResultCode x : NativeResultCode.values() ) {
			map.put(x.intVal(), x);
		}
	}
	
	public int value;
	private NativeResultCode(int value) { this.value = value; }
	
	public int intVal() {
		return this.value;
	}
	
	/*
	 * The code as a process exit status (0-255).
	 */
	public int returnCodeVal() {
		// Maps the signed native code to its unsigned 8-bit exit status; e.g. -3 gives 253 and -22
		// gives 234, while 0 stays 0.
		return( (value + 256) % 256 );
	}
}
