package o;

import java.io.File;

/** Glide's Encoder under the name o.setDescription implements: writes data to a file, true on success. */
public interface unsubscribe<T> {
    boolean value(T data, File file, onConnected options);
}
