package com.belsarel.mediaeditor.ui

import android.graphics.Color
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belsarel.mediaeditor.R
import com.belsarel.mediaeditor.util.StyleableTextBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The editor's "add text" job: type a text, move to the next font, and Done hands back the text with its style.
@RunWith(RobolectricTestRunner::class)
class TextEditorDialogTest {

    @Test
    fun doneHandsBackTheTypedTextCentredInTheChosenFont() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var done: StyleableTextBuilder? = null
        TextEditorDialog.openDialog(activity.supportFragmentManager, null, object : TextEditorDialog.TextEditorCallback {
            override fun onTextEditorDoneClick(styleableTextBuilder: StyleableTextBuilder) {
                done = styleableTextBuilder
            }

            override fun onDismiss() {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        val editor = activity.supportFragmentManager.findFragmentByTag("TextEditorDialog") as TextEditorDialog
        val view = editor.requireView()
        assertEquals("Normal", view.findViewById<TextView>(R.id.tv_font_label).text.toString())

        view.findViewById<TextView>(R.id.tv_font_label).performClick()
        view.findViewById<EditText>(R.id.et_input).setText("Hello")
        view.findViewById<View>(R.id.tv_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Hello", done!!.text)
        assertEquals("Authenia", done!!.typefaceName)
        assertEquals(Gravity.CENTER, done!!.gravity)
        assertEquals(Color.TRANSPARENT, done!!.textBackgroundColor)
        assertNull(activity.supportFragmentManager.findFragmentByTag("TextEditorDialog"))
    }
}
