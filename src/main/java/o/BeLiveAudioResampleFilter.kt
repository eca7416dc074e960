/*
 * Subclasses the streamer's audio resample filter so that releasing it only writes a debug log
 * line and never runs the parent class's release.
 */
package o

import android.util.Log
import com.ksyun.media.streamer.filter.audio.AudioResampleFilter

class BeLiveAudioResampleFilter : AudioResampleFilter() {
    override fun doRelease() {
        Log.d("BeLiveSDK", "AndroidPAudioResampleFilter#doRelease called without super.")
    }
}
