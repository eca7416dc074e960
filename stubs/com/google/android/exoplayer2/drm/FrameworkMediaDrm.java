// Stand-in for ExoPlayer 2.11 (not served by the registry): platform DRM; no DRM scheme is supported here.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public final class FrameworkMediaDrm {
    private FrameworkMediaDrm() {
    }

    public static FrameworkMediaDrm newInstance(UUID uuid) throws UnsupportedDrmException {
        throw new UnsupportedDrmException("No DRM support for " + uuid);
    }
}
