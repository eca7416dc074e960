// Stand-in for the AR SDK (the effect player's native library and its generated types are in no file): an image kind of the scene, an opaque native handle.
package com.fenriro.sdk.scene;

public interface SegmentationMask {
}
