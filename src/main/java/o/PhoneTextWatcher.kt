/*
 * After each edit of the current-number field, rebuilds that number and sends it to the fragment's
 * view model.
 */
package o

import android.text.Editable
import android.text.TextWatcher

internal class PhoneTextWatcher(
    private val binding: PhoneEditBinding,
    private val fragment: PhoneEditFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Joins the text of binding.currentPrefixText with the digitsOnly result of the edited text,
     * so the prefix always leads.
     */
    override fun afterTextChanged(s: Editable?) {
        var fullPhone = binding.currentPrefixText.text.toString()
        fullPhone += PhoneNumberUtils.digitsOnly(s.toString()).toString()
        fragment.viewModel.setCurrentPhoneNumber(fullPhone)
    }

}
