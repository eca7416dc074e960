package o

/** A text is valid when it holds more than blanks. */
class TextValidation(private val text: String) {
    fun isValid(): Boolean = text.isNotBlank()
}
