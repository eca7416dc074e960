/*
 * Appends one element to an Appendable, applying the optional transform first, otherwise its
 * characters or string form.
 */
package o

import java.io.IOException

@Throws(IOException::class)
internal fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}
