/*
 * Turns failures into ErrorResponse values that callers can inspect. Timeouts and I/O failures get
 * a synthetic error whose type is an ErrorType name. HTTP failures have their error body parsed as
 * JSON by the BufferedSource extension. Any other throwable, or any exception raised while
 * converting, gives null, so null means the cause could not be classified.
 */
package com.belsarel.commons.repository.network.error

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okio.BufferedSource
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.TimeoutException

fun Throwable.toApiErrorResponse(): ErrorResponse? {
    return try {
        when (this) {
            is TimeoutException -> {
                ErrorResponse(
                    error = ApiErrorResponse(type = ErrorType.NETWORK_TIMED_OUT_ERROR.name),
                )
            }
            is IOException -> {
                // A java.net.SocketTimeoutException is an IOException, so it lands here as
                // NETWORK_ERROR; only java.util.concurrent.TimeoutException reaches the timed-out
                // type.
                ErrorResponse(
                    error = ApiErrorResponse(type = ErrorType.NETWORK_ERROR.name),
                )
            }
            is HttpException -> {
                try {
                    // Null when the exception carries no response or the response has no error
                    // body.
                    response()?.errorBody()?.source()?.toApiErrorResponse()
                } catch (exc: Exception) {
                    null
                }
            }
            else -> null
        }
    } catch (exc: Exception) {
        null
    }
}

/**
 * A null source gives null.
 */
fun BufferedSource?.toApiErrorResponse(): ErrorResponse? {
    return this?.let {
        return@let try {
            // A new Moshi instance is built on every call, and the Kotlin reflection factory lets
            // it map JSON onto the data-class constructors.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(ErrorResponse::class.java)
            // A body that is the JSON literal null gives an empty ErrorResponse; malformed JSON
            // throws and becomes null below.
            jsonAdapter.fromJson(this) ?: ErrorResponse()
        } catch (exc: Exception) {
            null
        }
    }
}
