/*
 * Static helpers for rolling log files in one directory. Each file is named by its creation time
 * in milliseconds plus .txt, and that name is parsed back to check whether the file was created
 * today. Size checks compare a file against limits from the logging settings and use fixed
 * defaults when none are loaded.
 */
package com.instabug.library.logging.disklogs;

import android.text.format.DateUtils;

import com.instabug.library.model.LoggingSettings;
import com.instabug.library.util.FileUtils;
import com.instabug.library.util.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LogFileUtils {
    public static final LogFileUtils INSTANCE = new LogFileUtils();

    private LogFileUtils() {
    }

    public static final File createNewLogFile(File rootFile) throws IOException {
        if (rootFile != null) {
            String filePath = rootFile.getAbsolutePath() + "/" + TimeUtils.currentTimeMillis() + ".txt";
            File file = new File(filePath);

            if (!file.exists()) {
                // Returns null if createNewFile reports failure. A file that already exists under
                // the same millisecond name is reused.
                return file.createNewFile() ? file : null;
            }
            return file;
        }
        return null;
    }

    public static final boolean isOversized(File logFile) {
        if (logFile != null) {
            long maxFileSize = 20000L;

            LoggingSettings settings = com.instabug.library.internal.resolver.LoggingFeatureResolver.getInstance().getSettings();
            if (settings != null) {
                maxFileSize = settings.getMaxFileSize();
            }

            return FileUtils.getSize(logFile) >= maxFileSize;
        }
        return false;
    }

    public static final void deleteOldestFile(File file) {
        File[] array_files = file != null ? file.listFiles() : null;

        if (array_files != null && array_files.length != 0) {
            List<File> files = new ArrayList<>(Arrays.asList(array_files));
            FileUtils.sortByLastModifiedAsc(files);
            // After the ascending sort, index 0 is the least recently modified entry in the
            // directory.
            files.get(0).delete();
        }
    }

    public static final boolean isNearLimit(File logFile) {
        long nearLimitSize = 5000L;

        LoggingSettings settings = com.instabug.library.internal.resolver.LoggingFeatureResolver.getInstance().getSettings();
        if (settings != null) {
            nearLimitSize = settings.getNearLimitFileSize();
        }

        return FileUtils.getSize(logFile) >= nearLimitSize;
    }

    public static final long getFileTimestamp(File file) {
        try {
            if (file != null) {
                String fileName = file.getName();
                // For example, 1700000000000.txt parses to 1700000000000. A name that is not a
                // whole number, or a null file, yields -1.
                if (fileName.endsWith(".txt")) {
                    fileName = fileName.replace(".txt", "");
                }
                return Long.parseLong(fileName);
            }
        } catch (Exception ignored) {
        }
        return -1L;
    }

    public static final boolean isCreatedToday(File file) {
        // A file whose name does not parse gets -1, which lies in the past, so it never counts as
        // created today.
        return file != null ? DateUtils.isToday(getFileTimestamp(file)) : false;
    }

    public static final File getLatestOrNewFile(File root) {
        try {
            if (root != null) {
                File[] files = root.listFiles();
                if (files != null && files.length != 0) {
                    List<File> logFiles = new ArrayList<>(Arrays.asList(files));
                    FileUtils.sortByLastModifiedAsc(logFiles);

                    // After the ascending sort, the last entry is the most recently modified file.
                    // If that file is from an earlier day, a new file is started instead.
                    return isCreatedToday(logFiles.get(logFiles.size() - 1)) ?
                            logFiles.get(logFiles.size() - 1)
                            : createNewLogFile(root);
                }
                return createNewLogFile(root);
            }
            return null;
        } catch (IOException e) {
            // propagate the IOException without declaring it
            throw sneakyThrow(e);
        }
    }

    /**
     * Casting to the unchecked type parameter lets a checked IOException leave a method that
     * declares no throws clause. The RuntimeException return type is never produced; it only lets
     * callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
