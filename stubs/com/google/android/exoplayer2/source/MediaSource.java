// Stand-in for ExoPlayer 2.11 (not served by the registry): a media source: its URI and its duration, unknown unless clipped.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import com.google.android.exoplayer2.C;

public interface MediaSource {
    Uri getUri();

    default long getDurationMs() {
        return C.TIME_UNSET;
    }
}
