// Stand-in for ExoPlayer 2.11 (not served by the registry): a media cache.
package com.google.android.exoplayer2.upstream.cache;

public interface Cache {
    long getCacheSpace();

    void release();
}
