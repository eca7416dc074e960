// Stand-in for ExoPlayer 2.11 (not served by the registry): chooses tracks.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
