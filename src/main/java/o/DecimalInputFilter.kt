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
        // The text checked is the content as it would be after this edit. Returning "" rejects the edit,
        // and returning null keeps source unchanged.
        val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        val matcher: Matcher = mPattern.matcher(result)
        if (!matcher.matches())
            return ""
        return null
    }

}
