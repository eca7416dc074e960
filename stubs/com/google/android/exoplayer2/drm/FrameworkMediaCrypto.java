// Stand-in for ExoPlayer 2.11 (not served by the registry): platform media crypto.
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaCrypto {
}
