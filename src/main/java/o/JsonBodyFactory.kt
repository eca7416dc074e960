package o

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Request bodies holding a value written as JSON. */
object JsonBodyFactory {
    fun toRequestBodyJson(contentType: MediaType?, value: Any): RequestBody = Gson().toJson(value).toRequestBody(contentType)
}
