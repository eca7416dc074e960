package o

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment

/** Sets the password fields up hidden; a field's isSelected says its text is hidden (the show buttons flip it). */
object InputHelper {
    fun setupInputs(vararg inputs: EditText) {
        inputs.forEach {
            it.transformationMethod = PasswordTransformationMethod.getInstance()
            it.isSelected = true
        }
    }
}

/** Runs onChanged with the text after each change of the field. */
object TextChangeHelper {
    fun onTextChanged(input: EditText, onChanged: (text: CharSequence, start: Int, before: Int, count: Int) -> Unit) {
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onChanged(s ?: "", start, before, count)

            override fun afterTextChanged(s: Editable?) {}
        })
    }
}

/** Hides the soft keyboard the view has open. */
object KeyboardHelper {
    fun hideKeyboard(fragment: Fragment, view: View) {
        val manager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** The screens analytics names with a screen type. */
enum class ScreenType {
    CHANGE_PASSWORD,
    POST_LIST
}

/** Names the fragment's screen for analytics. */
object ScreenConfig {
    fun setup(fragment: Fragment, screen: ScreenType) = trackScreen(fragment, screen.name.lowercase())
}
