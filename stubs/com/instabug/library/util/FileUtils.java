// Stand-in for Instabug's FileUtils (Instabug SDK internals, not served by the registry): file sizes and ordering by modification time.
package com.instabug.library.util;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileUtils {
    public static long getSize(File file) {
        return file != null ? file.length() : 0L;
    }

    public static void sortByLastModifiedAsc(List<File> files) {
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                return Long.compare(first.lastModified(), second.lastModified());
            }
        });
    }
}
