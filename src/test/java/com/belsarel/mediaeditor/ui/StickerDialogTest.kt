package com.belsarel.mediaeditor.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mediaeditor.R
import com.belsarel.mediaeditor.model.EditorStickerModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The editor's "add a sticker" job: the sheet lists the 99 stickers and then the emoji, and a tap hands the pick back and closes it.
@RunWith(RobolectricTestRunner::class)
class StickerDialogTest {

    @Test
    fun theStickerSheetListsStickersThenEmojiAndHandsBackTheTappedOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: EditorStickerModel? = null
        StickerDialog.openDialog(activity.supportFragmentManager, object : StickerDialog.StickerCallback {
            override fun onStickerSelect(editorStickerModel: EditorStickerModel) {
                picked = editorStickerModel
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("StickerDialog") as StickerDialog
        assertEquals("sticker", sheet.adapter.getItem(98).type)
        assertEquals("emoji", sheet.adapter.getItem(99).type)

        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.rv_sticker)
        list.scrollToPosition(99)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(99)!!.itemView.findViewById<View>(R.id.rl_adapter).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(String(Character.toChars(0x1F600)), picked!!.emoji)
        assertNull(activity.supportFragmentManager.findFragmentByTag("StickerDialog"))
    }
}
