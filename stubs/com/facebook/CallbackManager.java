// Stand-in for the Facebook SDK (not served by the registry; no Facebook here): the holder activity results would be routed through.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    /** No share dialog ran here, so no result is ever Facebook's. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
