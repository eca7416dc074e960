// Stand-in for ExoPlayer 2.11 (not served by the registry): the tracks a source offers; none here.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
    public final int length = 0;
}
