package o

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Matcher
import java.util.regex.Pattern

class DecimalInputFilter : InputFilter {

    /**
     * Matches digits with an optional single decimal digit, an empty string, or a lone dot.
     */
    private var mPattern: Pattern = Pattern.compile("[0-9]*+((\\.[0-9]?)?)||(\\.)?")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // The text checked is dest, the content before this edit. Returning "" rejects the edit,
        // and returning null keeps source unchanged.
        val matcher: Matcher = mPattern.matcher(dest)
        if (!matcher.matches())
            return ""
        return null
    }

}
