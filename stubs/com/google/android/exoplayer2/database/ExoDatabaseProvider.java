// Stand-in for ExoPlayer 2.11 (not served by the registry): the app's ExoPlayer database; the cache here keeps no index.
package com.google.android.exoplayer2.database;

import android.content.Context;

public final class ExoDatabaseProvider implements DatabaseProvider {
    public ExoDatabaseProvider(Context context) {
    }
}
