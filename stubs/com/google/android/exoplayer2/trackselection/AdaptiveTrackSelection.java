// Stand-in for ExoPlayer 2.11 (not served by the registry): bandwidth-adaptive track choice.
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection {
    public static final class Factory {
    }
}
