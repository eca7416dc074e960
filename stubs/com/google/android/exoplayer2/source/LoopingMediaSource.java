// Stand-in for ExoPlayer 2.11 (not served by the registry): a source played a number of times.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public final class LoopingMediaSource implements MediaSource {
    private final MediaSource child;
    public final int loopCount;

    public LoopingMediaSource(MediaSource child, int loopCount) {
        this.child = child;
        this.loopCount = loopCount;
    }

    @Override
    public Uri getUri() {
        return child.getUri();
    }

    @Override
    public long getDurationMs() {
        return child.getDurationMs();
    }
}
