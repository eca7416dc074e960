package o

/** Phone number text helpers of the phone screens. */
object PhoneNumberUtils {
    /** The digits of [text] alone, e.g. "912 345-6789" gives "9123456789". */
    fun digitsOnly(text: String): CharSequence = text.filter { it.isDigit() }
}
