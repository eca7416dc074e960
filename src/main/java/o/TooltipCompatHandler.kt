/*
 * Wires a show/hide password toggle and a lowercase, underscore input rewrite onto EditText views.
 * The field's isSelected flag holds the visibility state. Setup clears it, and each tap on the
 * ImageView flips it. updateTransformation then sets the transformation method and the icon to
 * match.
 */
package o

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import com.belsarel.R

object TooltipCompatHandler {

    fun setupPasswordToggle(context: Context, editText: EditText, imageView: ImageView) {
        // Starting unselected makes the field open masked, with the hide icon.
        editText.isSelected = false
        updateTransformation(context, editText, imageView)
        imageView.setOnClickListener { view ->
            togglePasswordVisibility(editText, context, imageView, view)
        }
    }

    private fun togglePasswordVisibility(editText: EditText, context: Context, imageView: ImageView, view: View) {
        // The flag flips before the update runs, so the masking and the icon follow the new state.
        editText.isSelected = !editText.isSelected
        updateTransformation(context, editText, imageView)
    }

    // Shows the text in plain form while the field is selected and masked otherwise, keeping the cursor position
    private fun updateTransformation(context: Context, text: EditText, imageView: ImageView) {
        val start = text.selectionStart
        val selected = text.isSelected
        if (selected) {
            text.transformationMethod = null
            imageView.setImageDrawable(ActivityCompat.getDrawable(context, R.drawable.icon_show_password))
        } else {
            text.transformationMethod = PasswordTransformationMethod.getInstance()
            imageView.setImageDrawable(ActivityCompat.getDrawable(context, R.drawable.icon_hide_password))
        }
        text.setSelection(start)
    }

    fun attachLowercaseWatcher(editText: EditText) {
        // Every call adds one more watcher, so calling this twice on one field attaches two.
        editText.addTextChangedListener(LowercaseTextWatcher(editText))
    }
}
