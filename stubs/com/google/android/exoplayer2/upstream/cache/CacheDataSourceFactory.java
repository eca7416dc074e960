// Stand-in for ExoPlayer 2.11 (not served by the registry): cache-backed data sources.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public final class CacheDataSourceFactory implements DataSource.Factory {
    public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory, int flags) {
    }

    @Override
    public DataSource createDataSource() {
        return new CacheDataSource();
    }
}
