package o

import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * A request body that sends a file as it is, with its media type (OkHttp's File.asRequestBody),
 * under the names o.FileParts uses.
 */
class FilePart private constructor(private val file: File, private val mediaType: MediaType?) : RequestBody() {
    override fun contentType(): MediaType? = mediaType

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        file.source().use { sink.writeAll(it) }
    }

    companion object {
        fun create(file: File, mediaType: MediaType?): FilePart = FilePart(file, mediaType)
    }
}

object MediaTypes {
    fun parse(mediaType: String): MediaType? = mediaType.toMediaTypeOrNull()
}
