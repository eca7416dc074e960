/*
 * Reads text at a tracked position; peekText may return null.
 */
package o

import java.io.IOException

interface TextCursor {
    fun position(): Int

    @Throws(IOException::class)
    fun readText(): String

    fun peekText(): String?
}
