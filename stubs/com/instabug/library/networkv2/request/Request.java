// Stand-in for Instabug's network request (Instabug SDK internals, not served by the registry): only its callbacks.
package com.instabug.library.networkv2.request;

public class Request {
    public interface Callbacks<T, K> {
        void onSucceeded(T response);

        void onFailed(K error);
    }
}
