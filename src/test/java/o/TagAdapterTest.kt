package o

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The tag chips (o.TagAdapter, first commit): each row shows its label, the selected tags' rows are marked, a tap hands its tag on.
@RunWith(RobolectricTestRunner::class)
class TagAdapterTest {

    private class Tag(val id: Long, val name: String) : TagItem {
        override fun getTagId() = id
    }

    @Test
    fun selectedTagsAreMarkedAndATapHandsTheTagOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tapped = mutableListOf<String>()
        val adapter = TagAdapter<Tag>(onTagClick = { tapped += it.name }, getLabel = { it.name })
        val tags = listOf(Tag(1L, "Music"), Tag(2L, "Travel"))
        adapter.items = tags
        adapter.selected = listOf(tags[1])

        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(FrameLayout(activity), 0).also {
                adapter.bindViewHolder(it, position)
                it.itemView.performClick()
            }
        }
        val texts = rows.map { CampaignItemTagBinding.bind(it.itemView).also { b -> b.executePendingBindings() }.tagText }

        assertEquals(listOf("Music", "Travel"), texts.map { it.text.toString() })
        assertEquals(listOf(false, true), texts.map { it.isSelected })
        assertEquals(listOf("Music", "Travel"), tapped)
        assertEquals(2L, adapter.getItemId(1))
    }
}
