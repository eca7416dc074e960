/*
 * Validates text with TextValidation, treating null as an empty string in both methods.
 */
package o

object TextValidator {

    @JvmStatic
    fun isValidText(text: String?): Boolean {
        return TextValidation(text.orEmpty()).isValid()
    }

    @JvmStatic
    fun isValidTextSafe(text: String?): Boolean {
        return TextValidation(text.orEmpty()).isValid()
    }
}
