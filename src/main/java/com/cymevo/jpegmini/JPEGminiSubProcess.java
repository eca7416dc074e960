/*
 * Runs a native command-line tool as a child process to optimize JPEG images and, on a random
 * share of successful runs, sends a usage report. The constructor reads the reporting partition
 * and ratio from the license string and builds the reporter, failing if either is missing or
 * invalid. The byte-array and default-quality overloads all end in the three-argument optimize.
 * That method pipes the image through the tool's stdin and stdout on separate threads and maps the
 * exit code to a result or an exception. An expired-license exit invalidates the cached license
 * and retries at most once.
 */
package com.cymevo.jpegmini;

import android.content.Context;

import com.cymevo.jpegmini.error.JMBaseException;
import com.cymevo.jpegmini.error.JMImageHighlyCompressedException;
import com.cymevo.jpegmini.error.JMInternalFailureException;
import com.cymevo.jpegmini.error.JMInvalidImageDataException;
import com.cymevo.jpegmini.error.JMLicenseExpiredException;
import com.cymevo.jpegmini.error.JMLicenseInvalidException;
import com.cymevo.jpegmini.error.JMMemoryAllocationFailedException;
import com.cymevo.jpegmini.error.JMOptimizationFailedException;
import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;
import com.google.common.io.CharStreams;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Communicates with JPEGmini via a native command line tool
 * that ships in the app's native library directory.
 */
public class JPEGminiSubProcess extends JPEGminiBase implements JPEGmini {
	
	/**
	 * Path relative to the native library directory, which both process launches set as the
	 * working directory.
	 */
	public final String TOOL = "./libjpegminicli.so";
	/**
	 * The reporting ratio N from the license; reportNeeded picks roughly one call in N, and it
	 * must be positive because Random.nextInt rejects a zero or negative bound.
	 */
	public int m_reporting_ratio;
	
	public JPEGminiSubProcess(Context context, JMLicenseMgr licenseMgr) throws Exception {
		super(context, licenseMgr);
		
		// getValueFromLicense returns an empty string for an absent key, so this check rejects
		// both a missing and a blank partition.
		String reportingPartition = this.getValueFromLicense("licenseReportingPartition");
		if( reportingPartition.isEmpty() ) {
			throw new JMLicenseInvalidException("Missing or empty reporting partition");
		}
		
		try {
			// parseInt also throws for an empty string, so a missing ratio ends in the same catch
			// as a non-numeric one.
			m_reporting_ratio = Integer.parseInt( getValueFromLicense("licenseReportingRatio") );
		} catch( java.lang.NumberFormatException ex ) {
			throw new JMLicenseInvalidException("Missing or invalid reporting ratio");
		}
		
		m_kinesis = new JMKinesis(m_context, reportingPartition);
	}
	
	/**
	 * Runs the tool with -v and returns all of its stdout as the version text; a nonzero exit, an
	 * interrupt or an I/O error becomes JMInternalFailureException.
	 */
	private String getNativeVersion() throws JMBaseException {
		try {
			if( Logger.DEBUG ) Logger.d("Running: "+TOOL+"-v");
			
			Process process = new ProcessBuilder()
				.directory( new File(m_context.getApplicationInfo().nativeLibraryDir) )
				.command(TOOL, "-v")
				.start();
			
			int exitCode = process.waitFor();
			if( exitCode != 0 ) {
				if( Logger.DEBUG ) Logger.w("Error running tool: exit code "+exitCode);
				throw new JMInternalFailureException();
			}
			
			String stdout = CharStreams.toString(
				new InputStreamReader(process.getInputStream(), Charsets.US_ASCII));
			if( Logger.DEBUG ) Logger.d("Stdout: "+stdout);
			
			return stdout;
			
		} catch( InterruptedException | IOException ex ) {
			if( Logger.DEBUG ) Logger.w("Error running tool: "+ex.getMessage());
			throw new JMInternalFailureException(ex);
		}
	}
	
	/*
	 * Pull a single value out of the license string, or an empty string if missing/invalid.
	 * Valid values are like: "licenseName=Value"
	 */
	private String getValueFromLicense(String key) throws Exception {
		String value = "";
		// With MULTILINE, ^ and $ match at each line of the license string, so a line
		// "licenseReportingRatio=10" yields "10". Only the first matching line is used, and trim
		// removes spaces or a trailing carriage return.
		final String r = "^"+key+"=(.*)$";
		
		Pattern pattern = Pattern.compile(r, Pattern.MULTILINE);
		Matcher matcher = pattern.matcher(m_licenseMgr.getLicenseString());
		
		if( matcher.find() ) {
			value = matcher.group(1);
			if( null != value ) {
				value = value.trim();
			}
		}
		
		return value;
	}
	
	private boolean reportNeeded() {
		
		if(Logger.VERBOSE) Logger.d("Checking if report needed (ratio: "+m_reporting_ratio);
		
		Random generator = new Random();
		// index lies in [0, N), so index % N equals index and the test holds only for 0, with
		// probability 1/N; for example, N = 10 gives about one report per ten calls, and N = 1
		// reports every time.
		int index = generator.nextInt( m_reporting_ratio );
		
		return ( 0 == (index % m_reporting_ratio) );
	}
	
	/**
	 * Called only after a successful optimize; builds a semicolon-separated Key:value record and
	 * sends it, launching the tool a second time to get its native version.
	 */
	private void reportUsage() {
		
		if( reportNeeded() ) {
			if( Logger.DEBUG ) Logger.d("Sending Usage Report");
		
			// Generate timestamp
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'Z'HH:mm:ss", Locale.US);
			// The timestamp is in UTC, with a literal Z between the date and the time parts.
			sdf.setTimeZone( TimeZone.getTimeZone("UTC") );
			String timestamp = sdf.format(new Date());
			
			// Generate report string
			final String version = this.getVersion();
			final String nativeVersion = this.getNativeVersion();
			
			String report = 
				"Mac:"+JPEGminiBase.id(m_context)+";"+
				"Ratio:"+m_reporting_ratio+";"+
				"Ver:"+nativeVersion+";"+
				"Time:"+timestamp+";"+
				"AppVer:"+version;
			
			if(Logger.VERBOSE) Logger.v("Payload: "+report);
			
			// Send
			m_kinesis.Send(report);
		} else {
			if(Logger.VERBOSE) Logger.d("Not sending usage report");
		}
	}

	@Override
	public String getVersion(boolean getNativeVersion) {
		// When the flag is false, the result still ends with the trailing space.
		return super.getVersion()+" " + (getNativeVersion ? "("+getNativeVersion()+")" : "");
	}
	
	/*
	 * @see com.cymevo.jpegmini.JPEGmini#optimize(java.io.InputStream, com.cymevo.jpegmini.JPEGmini.Quality)
	 */
	@Override
	public JPEGminiResult optimize(InputStream is, Quality quality) throws Exception {
		// true allows one retry if the tool reports an expired license.
		return this.optimize(is, quality, true);
	}

	/**
	 * tryOnce is true on the first attempt and false on the recursive retry, so an expired license
	 * is retried at most once.
	 */
	public JPEGminiResult optimize(InputStream is, Quality quality, boolean tryOnce) throws Exception {
		
		try {
			String license = m_licenseMgr.getLicenseString();
			List<String> cmd = new ArrayList<String>();
			cmd.add(TOOL);
			cmd.add("--quality");
			cmd.add(quality.name());
			cmd.add("--license-blob");
			// The license travels as a command-line argument, which is why the log line below
			// replaces it with a placeholder.
			cmd.add(license);

			if(Logger.VERBOSE) cmd.add("--verbose");
			// The tool's verbosity follows the current Logger flags.
			if(!Logger.INFO) cmd.add("--no-info");
			
			// Keep the license blob out of the log
			if(Logger.DEBUG) Logger.d("Running: "+cmd.toString().replace(license, "<license>"));
			
			final Process p = new ProcessBuilder()
				.directory( new File(m_context.getApplicationInfo().nativeLibraryDir) )
				.command(cmd)
				.start();
			
			// Write the image to stdin, then close the stream.
			final Thread stdin_thread = new Thread() {
				@Override public void run(){
					try {
						long stdin_bytes = ByteStreams.copy(is, p.getOutputStream());
						if(Logger.DEBUG) Logger.d("Copied "+stdin_bytes+" bytes from input stream to jpegmini");
					} catch( IOException ex ) {
						if(Logger.WARN) Logger.w("Failed writing image to subprocess: "+ex.getMessage());
					}
					try {
						p.getOutputStream().close();
					} catch( IOException ex ) {
						if(Logger.WARN) Logger.w("Failed closing subprocess output stream: "+ex.getMessage());
					}
				}
			};
			
			// Filled in by the stdout thread; the join below makes result.output visible to this
			// thread before it is read.
			final JPEGminiResult result = new JPEGminiResult(null);
			final Thread stdout_thread = new Thread() {
				@Override public void run() {
					try {
						result.output = readStream(p.getInputStream());
					} catch( IOException ex ) {
						if(Logger.WARN) Logger.w("Failed reading subprocess stdout: "+ex.getMessage());
					}
				}
			};
			
			// Stderr is read and logged only in verbose mode.
			final Thread stderr_thread = new Thread() {
				@Override public void run() {
					try {
						if(Logger.VERBOSE) {
							String stderr = CharStreams.toString(
								new InputStreamReader(p.getErrorStream(), Charsets.US_ASCII));
							Logger.v("stderr: "+stderr);
						}
					} catch( IOException ex ) {
						if(Logger.WARN) Logger.w("Failed reading subprocess stderr: "+ex.getMessage());
					}
				}
			};
			
			// All three streams are serviced at the same time, so the tool cannot stall writing
			// output while this side is still feeding it input. Joining all three means every
			// stream is finished before the exit status is read.
			stdin_thread.start();
			stdout_thread.start();
			stderr_thread.start();
			
			stdin_thread.join();
			stdout_thread.join();
			stderr_thread.join();
			
			int exitCode = p.waitFor();
			
			if(Logger.DEBUG) Logger.d("Exit code: "+exitCode);
			if(Logger.VERBOSE) Logger.v("stdout: read "+result.output.length+" bytes");
			
			/* Map the exit code to a result */
			if( exitCode == NativeResultCode.ERR_INCORRECT_IMAGE_DATA.returnCodeVal() ) {
				throw new JMInvalidImageDataException();
			}
		
			if( exitCode == NativeResultCode.ERR_HIGHLY_COMPRESSED.returnCodeVal() ) {
				throw new JMImageHighlyCompressedException();
			}
			
			if( exitCode == NativeResultCode.ERR_MALLOC.returnCodeVal() ) {
				throw new JMMemoryAllocationFailedException();
			}
			
			if( exitCode == NativeResultCode.ERR_LICENSE_INVALID.returnCodeVal() ) {
				throw new JMLicenseInvalidException();
			}
			
			if( exitCode == NativeResultCode.ERR_EXPIRED.returnCodeVal() ) {
				if( tryOnce ) {
					// Invalidate cached license, and try once more with refreshed license
					try {
						// The license is invalidated first, so the retry builds its command from a
						// refreshed license string.
						m_licenseMgr.invalidateLicense();
						return this.optimize(is, quality, false);
					} catch( JMBaseException ex ) {
						throw ex;
					} catch( Exception ex ) {
						throw new JMInternalFailureException(ex);
					}
				} else {
					throw new JMLicenseExpiredException();
				}
			}
			
			// Any other nonzero status, including ERR_FAILED or a code not mapped above, becomes a
			// generic optimization failure.
			if( exitCode != NativeResultCode.NO_ERR.returnCodeVal() ) {
				throw new JMOptimizationFailedException();
			}
			
			// Report usage
			this.reportUsage();
			
			return result;
			
		} catch( InterruptedException ex ) {
			ex.printStackTrace();
			throw new JMOptimizationFailedException();
		}
	}

	/*
	 * @see com.cymevo.jpegmini.JPEGmini#optimize(java.io.InputStream)
	 */
	@Override
	public JPEGminiResult optimize(InputStream is) throws Exception {
		if(Logger.VERBOSE) Logger.v("Defaulting to Quality.BEST");
		return optimize(is, Quality.BEST);
	}

	/*
	 * @see com.cymevo.jpegmini.JPEGmini#optimize(byte[])
	 */
	@Override
	public JPEGminiResult optimize(byte[] bytes) throws Exception {
		if(Logger.VERBOSE) Logger.v("Defaulting to Quality.BEST");
		return optimize(bytes, Quality.BEST);
	}

	/*
	 * @see com.cymevo.jpegmini.JPEGmini#optimize(byte[], com.cymevo.jpegmini.JPEGmini.Quality)
	 */
	@Override
	public JPEGminiResult optimize(byte[] bytes, Quality quality) throws Exception {
		if(Logger.VERBOSE) Logger.v("Converting byte[] to stream and calling optimize again");
		return optimize(new ByteArrayInputStream(bytes), quality); 
	}

	/*
	 * @see com.cymevo.jpegmini.JPEGmini#close()
	 */
	@Override
	public void close() {
		// No process or stream outlives a single optimize call, so there is nothing to release.
		;// nothing to do...
	}
}
