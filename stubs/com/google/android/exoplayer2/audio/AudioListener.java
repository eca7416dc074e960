// Stand-in for ExoPlayer 2.11 (not served by the registry): audio events.
package com.google.android.exoplayer2.audio;

public interface AudioListener {
}
