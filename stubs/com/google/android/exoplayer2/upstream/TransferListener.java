// Stand-in for ExoPlayer 2.11 (not served by the registry): watches transfers.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
