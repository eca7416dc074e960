/*
 * Turns failures from network calls into user-facing text. getErrorResponse maps a Throwable to an
 * ErrorResponse, parsing the HTTP error body with Moshi, and getErrorMessage picks a string
 * resource from its code and message. A second path, getApiErrorMessage, parses the
 * ErrorResponseV2Base body shape and chooses text from meta.statusCode. Separately,
 * getCheckoutErrorTitle chooses a dialog title, and isSystemError classifies an error code.
 */
package com.belsarel.mall.util.extensions

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.belsarel.mall.R
import com.belsarel.mall.model.ErrorResponse
import com.belsarel.mall.model.ErrorResponseV2
import com.belsarel.mall.model.ErrorResponseV2Base
import retrofit2.HttpException
import java.io.IOException
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAVAILABLE

/**
 * These two messages are matched as case-insensitive substrings of an error message, so "failed to
 * connect to host" still counts.
 */
const val FAILED_TO_CONNECT_MESSAGE = "Failed to connect"
const val INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERROR"
const val NOT_FOUND_ERROR = "NOT_FOUND"
const val SYSTEM_MAINTENANCE_ERROR = "SYSTEM_MAINTENANCE_ERROR"
const val TIME_OUT_MESSAGE = "Timed out"
/**
 * Compared against meta.statusCode in the V2 path, alongside the HttpURLConnection constants.
 */
const val TOO_MANY_REQUEST = 429
const val VALIDATION_ERROR = "VALIDATION_ERROR"

/**
 * Network IOExceptions and other throwables keep their own message, falling back to a fixed text
 * when it is null; only HttpException bodies are parsed.
 */
fun Throwable.getErrorResponse(): ErrorResponse? {

    return when (this) {
        is IOException -> ErrorResponse(message = message ?: "Error Occurred!")
        is HttpException -> convertErrorBody(this)
        else -> ErrorResponse(message = message ?: "Error Occurred!")
    }

}

// A 503 is reported as system maintenance; otherwise the error body is parsed.
private fun convertErrorBody(throwable: HttpException): ErrorResponse? {

    return try {
        // A 503 never has its body read, so maintenance is reported even when the body is empty or
        // is not JSON.
        if (throwable.code() == HTTP_UNAVAILABLE) {
            ErrorResponse(
                    code = SYSTEM_MAINTENANCE_ERROR,
            )
        } else {
            val errorBody = throwable.response()?.errorBody()?.source()
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter = moshi.adapter(ErrorResponse::class.java)
            // A missing body returns null from the whole function rather than from the expression,
            // and any parse exception also yields null.
            adapter.fromJson(errorBody ?: return null)
        }
    } catch (exception: Exception) {
        null
    }

}

/**
 * Uses the error's code when it is present, and otherwise sniffs the message for timeout and
 * connection-failure text.
 */
fun ErrorResponse?.getErrorMessage(context: Context): String {
    // A null receiver, such as a failed parse, becomes a generic try-again message.
    val error = this ?: ErrorResponse(
            message = context.resources.getString(R.string.lykashop_try_again_later_error)
    )
    val code = error.code
    if (!code.isNullOrEmpty()) {
        return when (code) {
            VALIDATION_ERROR, NOT_FOUND_ERROR -> {
                // These codes show details rather than message, for example NOT_FOUND with details
                // "Item gone" gives "Item gone".
                error.details
                        ?: context.resources.getString(R.string.lykashop_try_again_later_error)
            }
            INTERNAL_SERVER_ERROR -> {
                error.message
                        ?: context.resources.getString(R.string.lykashop_try_again_later_error)
            }
            SYSTEM_MAINTENANCE_ERROR -> {
                error.message ?: context.resources.getString(R.string.system_maintenance_error_message)
            }
            else -> {
                error.message
                        ?: context.resources.getString(R.string.lykashop_try_again_later_error)
            }
        }
    }
    // An IOException "Timed out" reaches here with its message and becomes the timeout resource.
    return if (error.message?.contains(TIME_OUT_MESSAGE, true) == true) {
        context.resources.getString(R.string.connection_timeout_error_message)
    } else if (error.message?.contains(FAILED_TO_CONNECT_MESSAGE, true) == true) {
        context.resources.getString(R.string.lykashop_error_no_internet_connection)
    } else {
        error.message ?: context.resources.getString(R.string.lykashop_try_again_later_error)
    }
}

/**
 * Returns only true or false; a null receiver becomes code "NONE", which falls through to false.
 */
fun ErrorResponse?.isSystemError(): Boolean? {
    val error = this ?: ErrorResponse(code = "NONE")
    val code = error.code
    if (code.isNullOrEmpty()) return false
    return when (code) {
        VALIDATION_ERROR,
        INTERNAL_SERVER_ERROR,
        NOT_FOUND_ERROR -> true
        else -> false
    }
}

fun Throwable.getApiErrorMessage(context: Context): String {
    return if (this is HttpException) {
        convertErrorBodyV2(this, context)
    } else {
        context.resources.getString(R.string.lykashop_try_again_later_error)
    }
}

private fun convertErrorBodyV2(throwable: HttpException, context: Context): String {
    return try {
        // string() consumes the body, and any failure to read or parse it falls back to the
        // generic message in the catch.
        val errorBody = throwable.response()?.errorBody()?.string()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(ErrorResponseV2Base::class.java)
        val errorResponse: ErrorResponseV2Base? = adapter.fromJson(errorBody)
        errorResponse.getErrorMessage(context)
    } catch (e: Exception) {
        context.resources.getString(R.string.lykashop_try_again_later_error)
    }
}

fun ErrorResponseV2Base?.getErrorMessage(context: Context): String {
    // A missing meta or status yields 0, which selects the message-sniffing branch below.
    val metaStatusCode = this?.meta?.statusCode ?: 0
    val error = this?.error ?: ErrorResponseV2(
        message = context.resources.getString(R.string.lykashop_try_again_later_error)
    )
    // For any positive status, such as 429, the server's message is shown, or the generic text if
    // it is absent.
    return if (metaStatusCode > 0) {
        when(metaStatusCode) {
            TOO_MANY_REQUEST,
            HTTP_BAD_REQUEST,
            HTTP_UNAVAILABLE,
            HTTP_INTERNAL_ERROR,
            HTTP_NOT_FOUND -> {
                error.message ?: context.resources.getString(R.string.lykashop_try_again_later_error)
            }
            else -> {
                error.message ?: context.resources.getString(R.string.lykashop_try_again_later_error)
            }
        }
    } else {
        if (error.message?.contains(TIME_OUT_MESSAGE, true) == true) {
            context.resources.getString(R.string.connection_timeout_error_message)
        } else if (error.message?.contains(FAILED_TO_CONNECT_MESSAGE, true) == true) {
            context.resources.getString(R.string.lykashop_error_no_internet_connection)
        } else {
            error.message ?: context.resources.getString(R.string.lykashop_try_again_later_error)
        }
    }
}

/**
 * The base title depends on isDigitalGoods and is replaced only for an HTTP 503; an exception
 * while reading the response keeps the base title.
 */
fun getCheckoutErrorTitle(throwable: Throwable, context: Context, isDigitalGoods: Boolean = false): String {
    var title = if (isDigitalGoods) context.resources.getString(R.string.error_redeem_failed)else context.resources.getString(R.string.error_checkout_failed)
    try {
        if (throwable is HttpException) {
            if (throwable.response()?.code() == HTTP_UNAVAILABLE) {
                title = context.resources.getString(R.string.error_system_maintenance)
            }
        }
    } catch (e: Exception) { }

    return title
}
