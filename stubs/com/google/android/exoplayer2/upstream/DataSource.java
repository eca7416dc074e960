// Stand-in for ExoPlayer 2.11 (not served by the registry): where media bytes come from.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
