package app

import android.content.Context
import android.graphics.Typeface
import android.widget.EditText
import android.widget.TextView

/** Sets a view's typeface from a font file of the media editor's assets (media_editor_font/). */
object FontUtils {
    fun setTextViewFont(textView: TextView, context: Context?, fileName: String) {
        textView.typeface = Typeface.createFromAsset((context ?: textView.context).assets, "media_editor_font/$fileName")
    }

    fun setEditTextFont(editText: EditText, context: Context?, fileName: String) = setTextViewFont(editText, context, fileName)
}
