// Stand-in for ExoPlayer 2.11 (not served by the registry): the part of a source between two times, in microseconds.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public final class ClippingMediaSource implements MediaSource {
    private final MediaSource child;
    private final long startUs;
    private final long endUs;

    public ClippingMediaSource(MediaSource child, long startPositionUs, long endPositionUs) {
        this.child = child;
        this.startUs = startPositionUs;
        this.endUs = endPositionUs;
    }

    @Override
    public Uri getUri() {
        return child.getUri();
    }

    @Override
    public long getDurationMs() {
        return (endUs - startUs) / 1000;
    }
}
