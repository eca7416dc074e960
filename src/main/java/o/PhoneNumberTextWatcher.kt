/*
 * Formats a phone number live in an EditText with libphonenumber's AsYouTypeFormatter. A country
 * dial code is fed to the formatter ahead of the text and cut from the output. bind or format
 * picks the region; afterTextChanged then clears the formatter and refeeds the whole text on every
 * edit. Inserting or removing a separator calls reset, which stops formatting until the field is
 * emptied.
 */
package o

import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.widget.EditText
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

internal class PhoneNumberTextWatcher : TextWatcher {
    private var phoneNumberFormatter: AsYouTypeFormatter
    private var isFormatting = false
    private var countryPhoneCode = ""
    private var stopFormatting: Boolean = false
    private var countryCode: String

    /**
     * Until bind runs, the formatter follows the device locale's country and no dial code is
     * prepended.
     */
    init {
        val country = Locale.getDefault().country
        countryCode = country

        phoneNumberFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(country)
    }

    fun bind(editText: EditText, countryCode: String, countryPhoneCode: String) {
        // Both flags are cleared, so a field whose formatting had stopped is formatted again after
        // rebinding.
        isFormatting = false
        stopFormatting = false
        this.countryCode = countryCode
        this.countryPhoneCode = countryPhoneCode

        phoneNumberFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode)

        val s = editText.text.toString().trim()

        if (s.isNotEmpty()) {
            val formatted = formatNumber(s, s.length - 1)
            editText.setText(formatted)
        }
    }

    /** [bind] for the country of [dialCode] ("+63"), with its example number as the field's hint. */
    fun format(editText: EditText, exampleNumber: String, dialCode: String) {
        editText.hint = exampleNumber
        // For "+63" the prefix is stripped and 63 is looked up; text that isn't a number becomes
        // 0, for which the library returns its unknown region "ZZ".
        val region = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(dialCode.removePrefix("+").toIntOrNull() ?: 0)
        bind(editText, region, dialCode)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (!isFormatting && !stopFormatting) {
            // Great time to reset the formatter and create new reset the phone number state
            if (count > 0 && containsSeparator(s, start, count)) {
                reset()
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (!isFormatting && !stopFormatting) {
            // Great time to reset the formatter and create new reset the phone number state
            if (count > 0 && containsSeparator(s, start, count)) {
                reset()
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        synchronized(this) {
            if (stopFormatting) {
                // Formatting stays off while any text remains and resumes once the field is
                // cleared.
                stopFormatting = s.isNotEmpty()
                return
            }

            // The replace below re-enters this watcher; without this guard it would format its own
            // output again.
            if (isFormatting) {
                return
            }

            val cleanString = s

            val formattedNumber = formatNumber(cleanString, Selection.getSelectionEnd(s))

            val sel = formattedNumber.length

            isFormatting = true

            s.replace(0, s.length, formattedNumber, 0, formattedNumber.length)

            // The cursor moves to the end only if the replacement was kept unchanged, for example
            // when no input filter altered it.
            if (formattedNumber == s.toString()) {
                Selection.setSelection(s as Spannable, sel)
            }

            isFormatting = false
        }
    }

    private fun formatNumber(text: CharSequence, cursorPosition: Int): String {
        phoneNumberFormatter.clear()
        return reformat(text, cursorPosition)
    }

    private fun reformat(s: CharSequence, cursor: Int): String {
        // Index of the char just before the cursor
        var curIndex = cursor - 1
        var formatted: String? = null

        var lastNonSeperator: Char = 0.toChar()

        // The country phone code is fed to the formatter ahead of the number
        val number = countryPhoneCode + s

        val length = number.length

        var hasCursor = false

        // Each non-separator is fed one step late, when the next one is found, so hasCursor can
        // mark the char that sat at curIndex; the last one is fed after the loop.
        for (i in 0 until (length)) {
            val c = number[i]
            if (PhoneNumberUtils.isNonSeparator(c)) {
                if (lastNonSeperator.code != 0) {
                    formatted = inputDigit(lastNonSeperator, hasCursor)
                    hasCursor = false
                }
                lastNonSeperator = c
            }
            if (i == curIndex) {
                hasCursor = true
            }
        }
        if (lastNonSeperator.code != 0) {
            formatted = inputDigit(lastNonSeperator, hasCursor)
        }

        // This strips the dial code and one following space. With code "+63", an output such as
        // "+63 917 123 4567" becomes "917 123 4567". Output no longer than the code yields an
        // empty string.
        if (formatted!!.length > countryPhoneCode.length) {
            formatted = if (formatted[countryPhoneCode.length] == ' ') {
                formatted.substring(countryPhoneCode.length + 1)
            } else {
                formatted.substring(countryPhoneCode.length)
            }
        } else {
            formatted = formatted.substring(formatted.length)
        }

        return formatted
    }

    private fun inputDigit(lastNonSeperator: Char, hasCursor: Boolean): String {
        return if (hasCursor) {
            phoneNumberFormatter.inputDigitAndRememberPosition(lastNonSeperator)
        } else {
            phoneNumberFormatter.inputDigit(lastNonSeperator)
        }

    }

    private fun reset() {
        stopFormatting = true
        phoneNumberFormatter.clear()
    }

    /**
     * Check if string contains a separator
     *
     * @param string     The complete string
     * @param start      The starting position
     * @param count      The number of chars ahead to verify
     * @return If there is a separator
     */
    private fun containsSeparator(string: CharSequence, start: Int, count: Int): Boolean {
        var i = start
        while (i < count + start) {
            val c = string[i]
            if (!PhoneNumberUtils.isNonSeparator(c)) {
                return true
            }
            i++
        }
        return false
    }
}
