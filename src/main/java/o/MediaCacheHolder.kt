/*
 * Builds ExoPlayer media sources that read through one shared disk cache, choosing progressive,
 * HLS or DASH loading from the URL's last path segment and then wrapping the result to clip or
 * loop it. The holder is a lazily created singleton. getInstance must have run before initCache,
 * since initCache stores the cache on the companion's instance rather than on its receiver, and
 * both factory methods read the current cache field.
 */
package o

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.io.File

class MediaCacheHolder private constructor() {

    /**
     * Cache used to store the downloaded media files. It is shared through the
     * singleton instance of this holder
     */
    private var cache: SimpleCache? = null

    /**
     * Creates and returns a [ClippingMediaSource], using the cache instance as the
     * underlying data source
     */
    fun createClippedSource(context: Context, url: String): ClippingMediaSource {
        // The factories chain: the default factory does the actual reads, and the cache factory in
        // front of it serves cached bytes, bypassing the cache after a cache error.
        val userAgent = Util.getUserAgent(context, "application")
        val defaultDataSourceFactory =
            DefaultDataSourceFactory(context, userAgent)
        val cacheDataSourceFactory = CacheDataSourceFactory(
            cache, defaultDataSourceFactory,
            CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR
        )
        val mediaSource =
            buildMediaSource(url, cacheDataSourceFactory)
        // Clip bounds are in microseconds, so only the span from 1 s to 6 s of the source is
        // played.
        return ClippingMediaSource(mediaSource, 1000000L, 6000000L)
    }

    fun createLoopingSource(context: Context, url: String): LoopingMediaSource {
        val userAgent = Util.getUserAgent(context, "application")
        val defaultDataSourceFactory =
            DefaultDataSourceFactory(context, userAgent)
        val cacheDataSourceFactory = CacheDataSourceFactory(
            cache,
            defaultDataSourceFactory,
            CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR
        )

        val videoSource = buildMediaSource(url, cacheDataSourceFactory)
        // The source repeats Int.MAX_VALUE - 1 times, so it effectively plays without end.
        return LoopingMediaSource(videoSource, Int.MAX_VALUE - 1)

    }

    private fun buildMediaSource(videoURL: String, dataSourceFactory: CacheDataSourceFactory): MediaSource {

        val uri = Uri.parse(videoURL)
        val fileName: String? = uri.lastPathSegment
        return when {
            // Matching uses contains rather than a suffix test and runs in order: 'clip.mp4' or
            // 'song.mp3' go progressive, 'index.m3u8' goes HLS, and 'mp4list.m3u8' still goes
            // progressive because the first branch wins.
            fileName != null && (fileName.contains("mp3") || fileName.contains("mp4")) -> {
                // Progressive source for direct mp3 or mp4 files
                ProgressiveMediaSource
                    .Factory(dataSourceFactory)
                    .createMediaSource(uri)
            }
            fileName != null && fileName.contains("m3u8") -> {
                // Stream HLS using HlsMediaSource
                HlsMediaSource
                    .Factory(dataSourceFactory)
                    .createMediaSource(uri)
            }
            else -> {
                // Anything else is treated as a DASH stream
                val defaultDataSourceFactory: DataSource.Factory = DefaultHttpDataSourceFactory("ua")
                // Only the manifest is read through the cache factory, while segment chunks load
                // through a separate HTTP factory with no cache in front.
                DashMediaSource.Factory(DefaultDashChunkSource.Factory(defaultDataSourceFactory), dataSourceFactory).createMediaSource(uri)
            }
        }
    }

    fun initCache(context: Context) {

        // 50 × 1024 × 1024 × 2 gives a 104,857,600-byte limit, and least recently used entries are
        // evicted beyond it.
        val evictor = LeastRecentlyUsedCacheEvictor(50L * 1024 * 1024 * 2)
        val databaseProvider: DatabaseProvider = ExoDatabaseProvider(context)

        // The cache lives in a 'media' folder under the app cache directory, with its index kept
        // by the database provider.
        instance?.cache = SimpleCache(File(context.cacheDir, "media"), evictor, databaseProvider)
    }

    fun getCache(): SimpleCache? = cache

    companion object {
        private var instance: MediaCacheHolder? = null

        /**
         * Creates the holder on the first call and returns that same object on every later call.
         */
        fun getInstance(): MediaCacheHolder {
            if (instance == null) {
                instance = MediaCacheHolder()
            }
            return instance!!
        }
    }
}
