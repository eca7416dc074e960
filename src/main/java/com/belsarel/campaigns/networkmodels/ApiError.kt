/*
 * Turns a Retrofit HTTP failure into an ApiError. Client errors are parsed from the server's error
 * body, and all other codes get a generic message.
 */
package com.belsarel.campaigns.networkmodels

import android.content.Context
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.belsarel.campaigns.R
import retrofit2.HttpException

data class ApiError(val status: Boolean?, val statusCode: Int?, val message: String?)

fun HttpException.toApiError(context: Context? = null): ApiError {
    /**
     * A 404 parses the server's JSON body, while a 500 or 302 gets the generic fallback.
     */
    return if (code() in 400..499) {
        val jsonReader = JsonReader(response()?.errorBody()?.charStream())
        val data = Gson().fromJson<ApiError>(jsonReader, ApiError::class.java)
        data
    } else {
        ApiError(status = false, statusCode = code(),
            message = context?.getString(R.string.campaign_error_generic))
    }
}
