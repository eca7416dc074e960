// Stand-in for ExoPlayer 2.11 (not served by the registry): a data source over HTTP.
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {
    interface Factory extends DataSource.Factory {
    }
}
