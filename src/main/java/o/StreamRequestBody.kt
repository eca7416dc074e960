/*
 * A ResponseBody over an already open source that reports the length and media type it was given;
 * a null or unparseable type yields a null content type.
 */
package o

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okio.BufferedSource

class StreamRequestBody(private val mediaType: String?, private val length: Long, private val source : BufferedSource) : ResponseBody() {

    override fun contentLength(): Long {
        return length
    }

    override fun contentType(): MediaType? {
        return mediaType?.toMediaTypeOrNull()
    }

    override fun source(): BufferedSource {
        return source
    }
}
