// Stand-in for ExoPlayer 2.11 (not served by the registry): timed metadata.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
