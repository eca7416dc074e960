// Stand-in for the AWS Kinesis recorder (not served by the registry; no Kinesis here): records are kept in its directory,
// one file per stream, one line each; submitting leaves them there, as nothing can take them.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class KinesisRecorder {
    private final File directory;

    public KinesisRecorder(File directory, Regions region, CognitoCachingCredentialsProvider credentials, KinesisRecorderConfig config) {
        this.directory = directory;
    }

    public synchronized void saveRecord(byte[] data, String streamName) {
        directory.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(directory, streamName), true)) {
            out.write(data);
            out.write('\n');
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void submitAllRecords() {
    }
}
