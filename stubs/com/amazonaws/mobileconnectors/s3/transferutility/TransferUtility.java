// Stand-in for the AWS S3 transfer utility (not served by the registry; no S3 here): an upload copies the file into the
// local media store, files/s3/<bucket>/<key>, off the main thread, and reports its states and progress on the main thread;
// it then sends the file to the server the app is pointed at (PUT upload/<key>), which serves it at media/<key>, the address
// the upload slot named (mediaCDNUrl). A refused or unreachable server fails the transfer.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Map<Integer, TransferObserver> TRANSFERS = new ConcurrentHashMap<>();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final File store;
    private final Handler main = new Handler(Looper.getMainLooper());

    private TransferUtility(Context context) {
        store = new File(context.getFilesDir(), "s3");
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The stored copy of an uploaded object. */
    public File storedFile(String bucket, String key) {
        return new File(new File(store, bucket), key);
    }

    public TransferObserver upload(String bucket, String key, File file) {
        TransferObserver observer = new TransferObserver(IDS.incrementAndGet(), bucket, key, file);
        TRANSFERS.put(observer.id, observer);
        start(observer);
        return observer;
    }

    public TransferObserver resume(int id) {
        TransferObserver observer = TRANSFERS.get(id);
        if (observer != null && observer.state != TransferState.COMPLETED) start(observer);
        return observer;
    }

    public boolean pause(int id) {
        TransferObserver observer = TRANSFERS.get(id);
        if (observer == null || observer.state == TransferState.COMPLETED) return false;
        report(observer, TransferState.PAUSED);
        return true;
    }

    private void start(TransferObserver observer) {
        observer.state = TransferState.WAITING;
        WORKER.execute(() -> {
            if (observer.state != TransferState.WAITING) return;
            report(observer, TransferState.IN_PROGRESS);
            File target = storedFile(observer.bucket, observer.key);
            try {
                target.getParentFile().mkdirs();
                long total = observer.file.length();
                try (InputStream in = new FileInputStream(observer.file); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[64 * 1024];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        if (observer.state != TransferState.IN_PROGRESS) return;
                        out.write(buffer, 0, n);
                        done += n;
                        observer.bytesTransferred = done;
                        long now = done;
                        main.post(() -> {
                            TransferListener l = observer.listener();
                            if (l != null) l.onProgressChanged(observer.id, now, total);
                        });
                    }
                }
                send(observer.key, observer.file);
                report(observer, TransferState.COMPLETED);
            } catch (Exception e) {
                target.delete();
                main.post(() -> {
                    TransferListener l = observer.listener();
                    if (l != null) l.onError(observer.id, e);
                });
                report(observer, TransferState.FAILED);
            }
        });
    }

    /** Sends the bytes to the configured server's upload/<key>. */
    private static void send(String key, File file) throws java.io.IOException {
        java.net.URL url = o.NetworkConfig.INSTANCE.apiUrl().newBuilder().addPathSegment("upload").addPathSegments(key).build().url();
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) url.openConnection();
        try {
            http.setRequestMethod("PUT");
            http.setDoOutput(true);
            String type = java.net.URLConnection.guessContentTypeFromName(file.getName());
            http.setRequestProperty("Content-Type", type != null ? type : "application/octet-stream");
            try (InputStream in = new FileInputStream(file); OutputStream out = http.getOutputStream()) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            if (http.getResponseCode() / 100 != 2) throw new java.io.IOException("Upload refused: " + http.getResponseCode());
        } finally {
            http.disconnect();
        }
    }

    private void report(TransferObserver observer, TransferState state) {
        observer.state = state;
        main.post(() -> {
            TransferListener l = observer.listener();
            if (l != null) l.onStateChanged(observer.id, state);
        });
    }

    public static class Builder {
        private Context context;

        public Builder context(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration configuration) {
            return this;
        }

        public Builder s3Client(AmazonS3Client client) {
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(context);
        }
    }
}
