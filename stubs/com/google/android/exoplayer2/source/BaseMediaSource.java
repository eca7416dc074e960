// Stand-in for ExoPlayer 2.11 (not served by the registry): a source read from one URI.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public class BaseMediaSource implements MediaSource {
    private final Uri uri;

    public BaseMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    public void addEventListener(android.os.Handler handler, MediaSourceEventListener listener) {
    }
}
