// Stand-in for ExoPlayer 2.11 (not served by the registry): loading events of a source.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public interface MediaSourceEventListener {
    final class LoadEventInfo {
        public final long bytesLoaded;

        public LoadEventInfo(long bytesLoaded) {
            this.bytesLoaded = bytesLoaded;
        }
    }

    final class MediaLoadData {
        public final Format trackFormat;

        public MediaLoadData(Format trackFormat) {
            this.trackFormat = trackFormat;
        }
    }
}
