// Stand-in for Instabug's LogRetentionFile (Instabug SDK data retention, not served by the registry): the directory of disk logs.
package com.instabug.library.internal.dataretention.files.logs;

import com.instabug.library.internal.dataretention.files.RetentionFile;

import java.io.File;

public class LogRetentionFile extends RetentionFile {
    public LogRetentionFile(File dir) {
        super(dir);
    }
}
