// Stand-in for Instabug's FileStore (Instabug SDK data retention, not served by the registry): the factory of retention files it keeps.
package com.instabug.library.internal.dataretention.files;

import java.io.File;

public class FileStore {
    public abstract static class Factory {
        public abstract RetentionFile create(File dir);
    }
}
