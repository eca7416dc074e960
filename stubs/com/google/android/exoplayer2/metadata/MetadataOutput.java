// Stand-in for ExoPlayer 2.11 (not served by the registry): receives timed metadata.
package com.google.android.exoplayer2.metadata;

public interface MetadataOutput {
    void onMetadata(Metadata metadata);
}
