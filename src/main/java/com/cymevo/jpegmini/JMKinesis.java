/*
 * Records usage payloads in a local Kinesis recorder and uploads them to the configured stream.
 * The constructor prepares the cache folder, a Cognito credentials provider and the recorder, all
 * in us-east-1. Send then hands each message to a fresh thread that saves and submits it, so
 * callers never wait on the network.
 */
package com.cymevo.jpegmini;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorderConfig;
import com.amazonaws.regions.Regions;

import java.io.File;

/**
 * Sends data to our Amazon Kinesis
 */
public class JMKinesis {

	/**
	 * Stays null if construction failed; a later Send still starts its thread, and the resulting
	 * exception is caught and logged there.
	 */
	public KinesisRecorder m_kinesisRecorder;

	public static final String streamName = Config.KINESIS_STREAM_NAME;
	public static final String identityPool = Config.KINESIS_IDENTITY_POOL;

	/**
	 * Starts the reporting object.
	 */
	public JMKinesis(final Context ctx, final String hash) {
		try {
			if (Logger.DEBUG) {
				Logger.d("Starting Kinesis reporter");
			}
			String kinesisLocalDir = Config.getKinesisLocalDir(ctx);
			File cacheDir = new File(kinesisLocalDir);
			if (!cacheDir.exists()) {
				if (Logger.VERBOSE) {
					Logger.v("Creating kinesis cache folder");
				}
				// A failed mkdirs only logs a warning; the recorder is still created against the
				// same folder.
				if (!cacheDir.mkdirs()) {
					if (Logger.WARN) {
						Logger.w("Failed to create kinesis cache folder. Reporting may not work");
					}
				}
			}
			if (Logger.VERBOSE) {
				Logger.v("Creating kinesis credentials provider");
			}
			CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(ctx, identityPool, Regions.US_EAST_1);
			File dataDir = new File(kinesisLocalDir);
			KinesisRecorderConfig config = new KinesisRecorderConfig();
			// The hash becomes the partition key for every record this instance writes.
			config.withPartitionKey(hash);
			m_kinesisRecorder = new KinesisRecorder(dataDir, Regions.US_EAST_1, credentialsProvider, config);
			if (Logger.VERBOSE) {
				Logger.v("Created kinesis reporter");
			}
		} catch (Exception e) {
			// Any failure here is only logged, so callers still get an object even when reporting
			// cannot work.
			if (Logger.ERROR) {
				Logger.e("Failed creating kinesis reporter: " + e.getMessage());
			}
		}
	}

	/**
	 * Thread to submit usage
	 */
	private class SendUsageReport implements Runnable {
		private final String payload;

		public SendUsageReport(String payload) {
			this.payload = payload;
		}

		public void run() {
			// ----------------------------------------
			// upload on a separate thread
			try {
				if (Logger.VERBOSE) {
					Logger.v("submitting kinesis report");
				}
				// Saving queues the payload in the local directory first; submitAllRecords then
				// uploads everything queued so far, not only this payload.
				m_kinesisRecorder.saveRecord(payload.getBytes(), streamName);
				m_kinesisRecorder.submitAllRecords();
			} catch (Exception e) {
				if (Logger.ERROR) {
					Logger.e("Failed submitting usage: " + e.getMessage());
				}
			}
		}
	}

	/**
	 * Sends a Multi line payload to the Kinesis stream.
	 */
	public void Send(final String msg) {
		new Thread(new SendUsageReport(msg)).start();
	}
}
