// Stand-in for ExoPlayer 2.11 (not served by the registry): the chosen tracks; none here.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
    public final int length = 0;
}
