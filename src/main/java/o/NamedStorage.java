package o;

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

/**
 * kotlin-reflect's lock-based storage, named for debugging.
 */
public class NamedStorage extends LockBasedStorageManager implements Storage {
    public NamedStorage(String debugText) {
        super(debugText);
    }
}
