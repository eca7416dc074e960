package o

import android.text.InputFilter
import android.widget.EditText

object InputUtils {
    /** Adds a length limit to the field's filters. */
    fun setMaxLength(editText: EditText, length: Int) {
        editText.filters = editText.filters + InputFilter.LengthFilter(length)
    }
}
