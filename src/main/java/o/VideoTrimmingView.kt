package o

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView
import java.io.File

/**
 * The video editor's player with its filter strip and trim bar. The trim keeps the whole video
 * (no range is chosen on this plain player): it copies the file into the app's cache and hands
 * the copy to the listener.
 */
class VideoTrimmingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VideoView(context, attrs) {

    private var videoPath: String? = null
    private var listener: OnTrimVideoListener? = null
    private var filterShown = false
    private var showTrim = false

    override fun setVideoPath(path: String) {
        videoPath = path
        super.setVideoPath(path)
    }

    fun setOnTrimVideoListener(listener: OnTrimVideoListener) {
        this.listener = listener
    }

    fun setFilterShown(shown: Boolean) {
        filterShown = shown
    }

    fun setShowTrim(show: Boolean) {
        showTrim = show
    }

    fun updateFilterView() = refresh()

    fun refresh() = invalidate()

    fun trim() {
        val source = File(videoPath ?: return listener?.onCancel() ?: Unit)
        listener?.onTrimStarted()
        val trimmed = File(context.cacheDir, "trimmed_" + source.name)
        source.copyTo(trimmed, true)
        listener?.onTrimFinished(trimmed.absolutePath)
    }

    fun release() {
        listener = null
        suspend()
    }
}
