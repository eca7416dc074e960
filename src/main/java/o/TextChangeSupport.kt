package o

import android.widget.EditText
import androidx.core.widget.doOnTextChanged

/** Runs [block] on each change of [editText]'s text, with what TextWatcher.onTextChanged reports. */
fun onTextChanged(editText: EditText, block: (CharSequence?, Int, Int, Int) -> Unit) = editText.doOnTextChanged(block)
