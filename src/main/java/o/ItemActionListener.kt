/*
 * Callbacks an item raises to its host for chip selections, state and name changes, and section or
 * audience list edits, some with view ids.
 */
package o

import android.view.View

interface ItemActionListener {
    fun onSelect(selecttion: ChipSelection)
    fun onItemStateChanged(item: ItemState<ItemData>)
    fun onNameChanged(name: String)
    fun onItemsChanged(items: List<SectionItem>, viewId: Int, parentView: View)
    fun onStateClicked(item: ItemState<ItemData>, viewId: Int, parentView: View)
    fun onSelectionChanged(selection: ChipSelection)
    fun onAudienceChanged(items: List<AudienceItem>, viewId: Int)
}
