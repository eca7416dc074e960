package app

import android.content.Context
import o.GalleryPickerAdapter

/** A photo or video of the gallery grid. */
typealias MediaItem = o.GalleryItem

/**
 * The create-post gallery grid (o.GalleryPickerAdapter) under the names the gallery tab uses: the
 * shown items, the selection and the listener told of each pick.
 */
class GalleryAdapter(context: Context) : GalleryPickerAdapter(context) {

    /** Told of each pick: mode is the item that was on view before (-1 when none), position the new one. */
    interface Listener {
        fun onItemClick(mode: Int, position: Int)
    }

    var items: MutableList<MediaItem>
        get() = pageItems()
        @JvmName("replaceItems") set(value) = setItems(value)

    val selectedPosition: Int
        get() = lastSelectedIndex()

    val selectedItem: MediaItem
        get() = firstSelected()

    val checkedItems: ArrayList<MediaItem>
        get() = ArrayList(selectedItems())

    fun toggleSelectionMode() = toggleMultiSelect()

    fun loadMore() = loadNextPage()

    fun setListener(listener: Listener) {
        setOnSelectionListener(object : OnSelectionListener {
            override fun onSelectionChanged(oldIndex: Int, newIndex: Int) = listener.onItemClick(oldIndex, newIndex)
        })
    }
}
