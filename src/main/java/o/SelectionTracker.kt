package o

import java.util.TreeSet

open class SelectionTracker : SelectionHandler{

    lateinit var smartRecyclerAdapter: SmartRecyclerAdapter

    /**
     * TreeSet keeps ids unique and ordered; selecting an id twice has no extra effect.
     */
    private val selectedIds = TreeSet<Int>()

    /**
     * Returns the number of currently selected items.
     */
    fun selectedCount(): Int =selectedIds.size

    /**
     * Adds the given id to the selection.
     * @param id Id to select.
     */
    open fun select(id: Int) {
        selectedIds.add(id)
    }

    /**
     * Removes the given id from the selection.
     *
     * @param id Id to deselect.
     */
    open fun deselect(id: Int) {
        selectedIds.remove(id)
    }

    /**
     * Toggles the selection state of the given id and refreshes it in the adapter.
     *
     * @param id Id of the item to toggle.
     */
    open fun toggle(id: Int) {
        if (selectedIds.contains(id)) {
            deselect(id)
        } else {
            select(id)
        }
        // Refreshes the item in the adapter, which must be assigned before toggle is called or
        // lateinit throws.
        smartRecyclerAdapter.refreshItemAt(id)
    }
}
