// Stand-in for ExoPlayer 2.11 (not served by the registry): the DRM scheme can't be had; always so here.
package com.google.android.exoplayer2.drm;

public final class UnsupportedDrmException extends Exception {
    public UnsupportedDrmException(String message) {
        super(message);
    }
}
