// Stand-in for ExoPlayer 2.11 (not served by the registry): the media a player holds.
package com.google.android.exoplayer2;

public class Timeline {
    public static final Timeline EMPTY = new Timeline();
}
