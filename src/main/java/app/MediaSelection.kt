package app

import java.io.File

/**
 * The photos picked in the gallery tab for the post being made; the picker is told when a selection
 * is saved so it can go on to the filters. The post editor reads it as o.SelectedMedia and o.MediaPicker,
 * its filter screens as o.PostMedia.Selection.
 */
object MediaSelection {

    private val selected = mutableListOf<MediaItem>()

    var onSaved: ((List<MediaItem>) -> Unit)? = null

    fun saveSelected(items: List<MediaItem>) {
        selected.clear()
        selected.addAll(items)
        onSaved?.invoke(items)
    }

    fun items(): MutableList<MediaItem> = selected

    fun getSelectedMedia(): MutableList<MediaItem> = selected

    /** "multiple" when more than one item is picked (the editor then filters them together), else "single". */
    fun mode(): String = if (selected.size > 1) "multiple" else "single"

    /** The picked photos (videos go to the video editor). */
    fun images(): List<MediaItem> = selected.filter { !it.isVideo }

    fun fileAt(position: Int): File = File(images()[position].path())

    fun clear() = selected.clear()
}
