package o;

import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

/**
 * kotlin-reflect's StorageManager (lazy values and memoized functions), the storage the built-ins
 * are created on.
 */
public interface Storage extends StorageManager {
}
