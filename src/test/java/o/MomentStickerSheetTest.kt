package o

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Job "add stickers to a moment": the moment's sticker sheet lists the 99 local stickers, then the emoji;
// a tap hands the picked one to the camera screen and closes the sheet.
@RunWith(RobolectricTestRunner::class)
class MomentStickerSheetTest {

    @Test
    fun theSheetListsStickersThenEmojiAndHandsBackTheTappedEmoji() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: StickerModel? = null
        StickerDialogFragment.newInstance { picked = it }
            .show(activity.supportFragmentManager, StickerDialogFragment.tagName())
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(StickerDialogFragment.tagName()) as StickerDialogFragment
        assertEquals("media_editor_stickers/local_sticker_99.png", sheet.adapter.getItem<StickerModel>(98).stickerPath)
        assertEquals("emoji", sheet.adapter.getItem<StickerModel>(99).type)

        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.defaultRV)
        list.scrollToPosition(99)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(99)!!.itemView.findViewById<View>(R.id.adapaterCON).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(sheet.adapter.getItem<StickerModel>(99).emoji, picked!!.emoji)
        assertEquals("emoji", picked!!.type)
        assertNull(activity.supportFragmentManager.findFragmentByTag(StickerDialogFragment.tagName()))
    }
}
