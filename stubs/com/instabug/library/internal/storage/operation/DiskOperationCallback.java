// Stand-in for Instabug's DiskOperationCallback (Instabug SDK internals, not served by the registry): the outcome of an asynchronous disk operation.
package com.instabug.library.internal.storage.operation;

public interface DiskOperationCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable throwable);
}
