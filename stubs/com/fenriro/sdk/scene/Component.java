// Stand-in for the AR SDK (the effect player's native library and its generated types are in no file): a scene component, an opaque native handle.
package com.fenriro.sdk.scene;

public interface Component {
}
