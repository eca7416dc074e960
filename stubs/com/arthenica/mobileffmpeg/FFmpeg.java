// Stand-in for mobile-ffmpeg (retired, native; no media engine here): a run copies its input (-i) to its output (the last
// argument) off the main thread, reports the input's duration as done, and calls back with 0 (1 on failure); a cancelled run never calls back.
package com.arthenica.mobileffmpeg;

import android.media.MediaMetadataRetriever;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final AtomicLong IDS = new AtomicLong(3000);
    private static final Map<Long, Future<?>> RUNNING = new ConcurrentHashMap<>();

    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long id = IDS.incrementAndGet();
        RUNNING.put(id, WORKER.submit(() -> {
            int code = run(id, Arrays.asList(arguments));
            RUNNING.remove(id);
            if (callback != null) callback.apply(id, code);
        }));
        return id;
    }

    /** Cancels every run. */
    public static void cancel() {
        for (Map.Entry<Long, Future<?>> run : RUNNING.entrySet()) {
            if (run.getValue().cancel(false)) RUNNING.remove(run.getKey());
        }
    }

    private static int run(long id, List<String> arguments) {
        int input = arguments.indexOf("-i");
        if (input < 0 || input + 1 >= arguments.size() - 1) return 1;
        try {
            File from = new File(arguments.get(input + 1));
            File to = new File(arguments.get(arguments.size() - 1));
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            StatisticsCallback statistics = Config.statisticsCallback;
            if (statistics != null) statistics.apply(new Statistics(id, durationMs(from)));
            return Config.RETURN_CODE_SUCCESS;
        } catch (Exception e) {
            return 1;
        }
    }

    private static int durationMs(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
