// Stand-in for ExoPlayer 2.11 (not served by the registry): buffering policy.
package com.google.android.exoplayer2;

public interface LoadControl {
}
