// Stand-in for Instabug's RetentionFile (Instabug SDK data retention, not served by the registry): a directory of files under retention.
package com.instabug.library.internal.dataretention.files;

import java.io.File;

public class RetentionFile {
    public final File dir;

    public RetentionFile(File dir) {
        this.dir = dir;
    }
}
