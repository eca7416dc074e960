// Stand-in for ExoPlayer 2.11 (not served by the registry): what builds a player's renderers.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
