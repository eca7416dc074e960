// Stand-in for aabhasjindal's OtpTextView (not served by the registry): a code field, under the member names its callers use.
package `in`.aabhasjindal.otptextview

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class OtpTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private val normalColor = currentTextColor

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
    }

    /** Puts the focus on the code field. */
    fun ClientTransaction() {
        requestFocus()
    }

    /** The code entered so far. */
    fun SuppressLint(): String? = text?.toString()

    /** The code entered so far, as o.OtpTextWatcher reads it. */
    val otp: String?
        get() = SuppressLint()

    /** Marks the entered code as accepted. */
    fun value() {
        setTextColor(Color.rgb(0x2E, 0x7D, 0x32))
    }

    /** Marks the code as refused and clears it for a new entry. */
    fun getActivityToken() {
        setText("")
        setTextColor(normalColor)
        setHintTextColor(Color.RED)
    }
}
