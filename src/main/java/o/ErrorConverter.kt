/*
 * Turns a failed Retrofit response's error body into an Error using the converter registered with
 * Retrofit. It returns an empty Error when conversion yields null or throws IOException.
 */
package o

import com.belsarel.core_lib.model.Error
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

object ErrorConverter {

    fun parseError(response: Response<*>, retrofit: Retrofit): Error {
        val converter: Converter<ResponseBody, Error> =
            retrofit.responseBodyConverter(Error::class.java, arrayOfNulls(0))
        return try {
            converter.convert(response.errorBody()!!) ?: Error()
        } catch (e: IOException) {
            Error()
        }
    }
}
