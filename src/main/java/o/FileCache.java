/*
 * Key-addressed file cache: look up a file, or store one through a Writer.
 */
package o;

import java.io.File;

public interface FileCache {
    public interface Factory {
        FileCache create();
    }

    public interface Writer {
        boolean write(File file);
    }

    File getFile(Key key);

    void put(Key key, Writer writer);
}
