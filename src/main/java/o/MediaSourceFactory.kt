package o

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

/** The pooled players' sources: an HLS stream or a progressive file at a URL. */
class MediaSourceFactory private constructor() {

    fun createHlsSource(context: Context, url: String): MediaSource =
        HlsMediaSource.Factory(DefaultDataSourceFactory(context, "belsarel")).createMediaSource(Uri.parse(url))

    fun createProgressiveSource(context: Context, url: String): MediaSource =
        ProgressiveMediaSource.Factory(DefaultDataSourceFactory(context, "belsarel")).createMediaSource(Uri.parse(url))

    /** An HLS source for a .m3u8 address, a progressive one for any other. */
    fun createMediaSource(context: Context, url: String): MediaSource =
        if (Util.inferContentType(url) == C.TYPE_HLS) createHlsSource(context, url) else createProgressiveSource(context, url)

    companion object {
        private val shared by lazy { MediaSourceFactory() }

        fun getInstance(): MediaSourceFactory = shared
    }
}
