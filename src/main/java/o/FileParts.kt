/*
 * Wraps a file and its parsed MIME type string into a FilePart.
 */
package o

import java.io.File

object FileParts {
    @JvmStatic
    fun createPart(file: File, mimeType: String): FilePart {
        return FilePart.create(file, MediaTypes.parse(mimeType))
    }
}
