// Stand-in for ExoPlayer 2.11 (not served by the registry): the database a cache indexes in.
package com.google.android.exoplayer2.database;

public interface DatabaseProvider {
}
