/*
 * A FileStore.Factory whose create wraps the given directory in a new LogRetentionFile on each
 * call.
 */
package com.instabug.library.internal.dataretention.files.logs;

import com.instabug.library.internal.dataretention.files.FileStore;
import com.instabug.library.internal.dataretention.files.RetentionFile;

import java.io.File;

public class LogFileFactory extends FileStore.Factory {

    @Override
    public RetentionFile create(File dir) {
        return new LogRetentionFile(dir);
    }
}
