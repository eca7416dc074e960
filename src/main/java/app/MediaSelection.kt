package app

/**
 * The photos picked in the gallery tab for the post being made; the picker is told when a selection
 * is saved so it can go on to the filters.
 */
object MediaSelection {

    private val selected = mutableListOf<MediaItem>()

    var onSaved: ((List<MediaItem>) -> Unit)? = null

    fun saveSelected(items: List<MediaItem>) {
        selected.clear()
        selected.addAll(items)
        onSaved?.invoke(items)
    }

    fun items(): List<MediaItem> = selected

    fun clear() = selected.clear()
}
