/*
 * Passes a string through unchanged as a CharSequence where a text mapper is expected.
 */
package o

internal object IdentityString : (String) -> CharSequence {
    override operator fun invoke(text: String) = text
}
