package streamer

import android.content.Context

/**
 * The streaming SDK's start-up before a streamer is made (the streamer
 * passes no context): nothing is left to set up in this build, whose KSY SDK is a stand-in.
 */
object StreamerSdk {
    fun initialize(context: Context?) = Unit
}

/** The audio resampler the streamer puts in from Android P on (the SDK's "AndroidP" resample filter). */
typealias CompatAudioResampleFilter = o.BeLiveAudioResampleFilter
