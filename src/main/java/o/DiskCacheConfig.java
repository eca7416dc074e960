/*
 * Sets up a disk LRU cache factory whose directory comes from a callback the factory invokes. That
 * directory sits under the app's cache directory, with a default subfolder name of
 * image_manager_disk_cache and a default size of 262144000 bytes, which is 250 MiB.
 */
package o;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import android.content.Context;

import java.io.File;

public final class DiskCacheConfig extends DiskLruCacheFactory {
    public DiskCacheConfig(Context context) {
        this(context, "image_manager_disk_cache", 262144000L);
    }

    public DiskCacheConfig(Context context, long cacheSize) {
        this(context, "image_manager_disk_cache", cacheSize);
    }

    public DiskCacheConfig(final Context context, final String cacheName, long cacheSize) {
        super(new DiskLruCacheFactory.CacheDirectoryGetter() {
            public File getCacheDirectory() {
                File cacheDirectory = context.getCacheDir();
                // Without a cache directory, null is passed back to the factory. A null cacheName
                // uses the cache directory itself.
                if (cacheDirectory == null) {
                    return null;
                }
                return cacheName != null ? new File(cacheDirectory, cacheName) : cacheDirectory;
            }
        }, cacheSize);
    }
}
