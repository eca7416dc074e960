// Stand-in for ExoPlayer 2.11 (not served by the registry): a media cache in a folder; one cache a folder, as in ExoPlayer.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.DatabaseProvider;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class SimpleCache implements Cache {
    private static final Set<String> LOCKED = new HashSet<>();
    private final File folder;

    public SimpleCache(File folder, LeastRecentlyUsedCacheEvictor evictor, DatabaseProvider databaseProvider) {
        synchronized (LOCKED) {
            if (!LOCKED.add(folder.getAbsolutePath())) throw new IllegalStateException("Another SimpleCache instance uses the folder: " + folder);
        }
        folder.mkdirs();
        this.folder = folder;
    }

    @Override
    public long getCacheSpace() {
        long size = 0;
        File[] files = folder.listFiles();
        if (files != null) for (File f : files) size += f.length();
        return size;
    }

    @Override
    public void release() {
        synchronized (LOCKED) {
            LOCKED.remove(folder.getAbsolutePath());
        }
    }
}
