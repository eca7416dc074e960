// Stand-in for the Facebook SDK (not served by the registry; no Facebook here): the holder activity results would be routed through.
package com.facebook;

public interface CallbackManager {
    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
