// Stand-in for Instabug's DiskOperation (Instabug SDK internals, not served by the registry): a disk write run now or on a worker.
package com.instabug.library.internal.storage.operation;

import java.io.IOException;

public interface DiskOperation<T, P> {
    T execute(P param) throws IOException;

    void executeAsync(P param, DiskOperationCallback<T> callback);
}
