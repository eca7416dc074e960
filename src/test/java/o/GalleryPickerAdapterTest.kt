package o

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The create-post gallery grid's selection rules: one pick at a time, or up to ten numbered picks in multiple
// mode, renumbered when one is dropped.
@RunWith(RobolectricTestRunner::class)
class GalleryPickerAdapterTest {

    private fun adapterWith(count: Int) = GalleryPickerAdapter(RuntimeEnvironment.getApplication()).apply {
        setItems((1..count).map { GalleryItem("$it", "/photos/$it.jpg", 0) })
    }

    @Test
    fun multipleModeTakesTenPicksAtMostAndRenumbersAfterADrop() {
        val adapter = adapterWith(12)
        adapter.toggleMultiSelect()
        for (index in 1 until 12) adapter.selectItem(index)

        assertEquals(10, adapter.selectedItems().size)
        assertEquals(0, adapter.pageItems()[11].selectionOrder())

        adapter.selectItem(1)

        assertEquals(listOf("1", "3", "4"), adapter.selectedItems().take(3).map { it.id })
        assertEquals(listOf(1, 2, 3), adapter.selectedItems().take(3).map { it.selectionOrder() })
    }

    @Test
    fun singleModeKeepsOnlyTheLastPick() {
        val adapter = adapterWith(3)
        assertEquals("1", adapter.firstSelected().id)

        adapter.selectItem(2)

        assertEquals(listOf("3"), adapter.selectedItems().map { it.id })
        assertEquals(2, adapter.lastSelectedIndex())
    }
}
