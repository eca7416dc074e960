// Stand-in for marvhong's videoeffect Mp4Composer (no video engine here): the job copies the source to the destination off
// the main thread, then reports progress 1 and completion (or the failure).
package com.marvhong.videoeffect.composer;

import com.marvhong.videoeffect.FillMode;
import com.marvhong.videoeffect.filter.GlFilter;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class Mp4Composer {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final String srcPath;
    private final String destPath;
    private Listener listener;
    private Future<?> job;
    private volatile boolean canceled;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public Mp4Composer fillMode(FillMode fillMode) {
        return this;
    }

    public Mp4Composer filter(GlFilter filter) {
        return this;
    }

    public Mp4Composer mute(boolean mute) {
        return this;
    }

    public Mp4Composer flipHorizontal(boolean flip) {
        return this;
    }

    public Mp4Composer flipVertical(boolean flip) {
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Mp4Composer start() {
        job = WORKER.submit(() -> {
            try {
                Files.copy(new File(srcPath).toPath(), new File(destPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                if (listener != null && !canceled) listener.onFailed(e);
                return;
            }
            if (listener == null || canceled) return;
            listener.onProgress(1.0);
            listener.onCompleted();
        });
        return this;
    }

    public void cancel() {
        canceled = true;
        if (job != null) job.cancel(false);
        if (listener != null) listener.onCanceled();
    }

    public interface Listener {
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }
}
