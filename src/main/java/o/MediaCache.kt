/*
 * Builds ExoPlayer media sources that read through one shared on-disk cache. initialize must run
 * first: it sets the static instance and gives it a SimpleCache in a folder under the app's cache
 * directory, evicting least recently used data. Each create method wraps that cache in a fresh
 * CacheDataSourceFactory over a default upstream and passes it to buildMediaSource, which picks
 * progressive, HLS or DASH loading from the URL. The result is then wrapped in a clip or a loop.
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
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.io.File

class MediaCache {

    private var cache: SimpleCache? = null

    companion object {

        /**
         * Replaced on every initialize call, and null until the first one.
         */
        var instance: MediaCache? = null
            private set

        fun initialize(context: Context) {
            instance = MediaCache()

            // Max size of the cache, 100 MB
            val evictor: LeastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor((1024 * 1024 * 100).toLong())

            val databaseProvider: DatabaseProvider = ExoDatabaseProvider(context)

            instance!!.cache = SimpleCache(File(context.cacheDir, "campaigns-media"), evictor, databaseProvider)
        }
    }

    fun createClippingSource(context: Context, url: String): ClippingMediaSource {
        val userAgent = Util.getUserAgent(context, "application")
        // FLAG_IGNORE_CACHE_ON_ERROR makes a failed cache read fall back to the upstream source
        // instead of failing playback.
        val dataSourceFactory = CacheDataSourceFactory(cache, DefaultDataSourceFactory(context, userAgent), CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        // Clip bounds are in microseconds, so this plays from the 1 s mark to the 6 s mark, 5
        // seconds in all.
        return ClippingMediaSource(buildMediaSource(url, dataSourceFactory), 1 * 1000000L, 6 * 1000000L)

    }

    fun createLoopingSource(context: Context, url: String): LoopingMediaSource {
        val userAgent = Util.getUserAgent(context, "application")
        val dataSourceFactory = CacheDataSourceFactory(cache, DefaultDataSourceFactory(context, userAgent), CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        // Repeats the source Integer.MAX_VALUE - 1 times.
        return LoopingMediaSource(buildMediaSource(url, dataSourceFactory), Integer.MAX_VALUE - 1)
    }

    private fun buildMediaSource(uri: String, dataSourceFactory: CacheDataSourceFactory): MediaSource {
        val mediaUri = Uri.parse(uri)
        val type = mediaUri?.lastPathSegment
        val mediaSource: MediaSource

        // Substring checks on the last path segment only, tried in order. clip.mp4 goes
        // progressive, index.m3u8 goes HLS, and anything else goes DASH, including a URI with no
        // path segment.
        if (type?.contains("mp3") == true || type?.contains("mp4") == true) {
            mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaUri)
        } else if (type?.contains("m3u8") == true) {
            mediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaUri)
        } else {
            val userAgent = "ua"
            val manifestDataSourceFactory = DefaultHttpDataSourceFactory(userAgent)
            // Here the chunks load through this plain HTTP factory, outside the cache, while the
            // cached factory is passed as the manifest source.
            val dashChunkSourceFactory = DefaultDashChunkSource.Factory(manifestDataSourceFactory)
            mediaSource = DashMediaSource.Factory(dashChunkSourceFactory, dataSourceFactory).createMediaSource(mediaUri!!)
        }

        return mediaSource
    }
}
