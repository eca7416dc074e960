// Stand-in for ExoPlayer 2.11 (not served by the registry): the default track choice.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector() {
    }

    /** The tracks the renderers were given: none, as nothing is decoded. */
    public MappedTrackInfo getCurrentMappedTrackInfo() {
        return null;
    }

    /** The tracks of each renderer. */
    public static final class MappedTrackInfo {
        public final int length = 0;

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return TrackGroupArray.EMPTY;
        }
    }
}
