// Stand-in for ExoPlayer 2.11 (not served by the registry): the bandwidth estimate; nothing is transferred here.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements TransferListener {
    public long getBitrateEstimate() {
        return 0;
    }
}
