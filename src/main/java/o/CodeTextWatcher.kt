/*
 * After each edit of the field it watches, rebuilds a phone number and sends it to the fragment's
 * view model as the new number.
 */
package o

import android.text.Editable
import android.text.TextWatcher

internal class CodeTextWatcher(private val binding: PhoneEditBinding, private val fragment: PhoneEditFragment) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * The prefix is read from binding.prefixText, not from the edited field, so the country prefix
     * always leads the digits.
     */
    override fun afterTextChanged(s: Editable?) {
        var fullCode = binding.prefixText.text.toString()
        fullCode += PhoneNumberUtils.digitsOnly(s.toString()).toString()
        fragment.viewModel.setNewPhoneNumber(fullCode)
    }

}
