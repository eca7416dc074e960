package o

import android.view.View
import android.widget.FrameLayout
import com.belsarel.R
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The create-post gallery grid's selection rules: one pick at a time, or up to ten numbered picks in multiple
// mode, renumbered when one is dropped; a video shows its length and stays out of a multiple selection.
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

    @Test
    fun multipleModeStartsAtTheFirstPhotoAndAPickedPhotoCanBeTappedAgain() {
        val adapter = GalleryPickerAdapter(RuntimeEnvironment.getApplication()).apply {
            setItems(listOf(GalleryItem("1", "/videos/1.mp4", 65000), GalleryItem("2", "/photos/2.jpg", 0)))
        }
        adapter.toggleMultiSelect()
        assertEquals(listOf("2"), adapter.selectedItems().map { it.id })

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val rows = (0..1).map { i -> (adapter.createHolder(parent, 0)).also { adapter.bindHolder(it, i) }.itemView }
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.durationTXT).visibility)
        assertEquals(listOf(false, true), rows.map { it.findViewById<View>(R.id.adapterCON).isClickable })

        // Back in single mode, the video's row is rebound tappable again.
        val videoRow = adapter.createHolder(parent, 0).also { adapter.bindHolder(it, 0) }
        adapter.toggleMultiSelect()
        adapter.bindHolder(videoRow, 0)
        assertTrue(videoRow.itemView.findViewById<View>(R.id.adapterCON).isClickable)
    }
}
