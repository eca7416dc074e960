/*
 * Wraps a value of type T with a SUCCESS, ERROR or LOADING status. The companion factories fill
 * only the fields that fit each status and leave the rest null.
 */
package com.belsarel.core_lib.model

data class Result<T>(val status: Status, val data: T?, val error: Error?, val message: String?) {
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        fun <T> success(data: T): com.belsarel.core_lib.model.Result<T> {
            return Result(Result.Status.SUCCESS, data, null, null)
        }

        fun <T> error(message: String, error: Error?): com.belsarel.core_lib.model.Result<T> {
            return Result(Result.Status.ERROR, null, error, message)
        }

        /**
         * A loading result may carry earlier data, which is null by default.
         */
        fun <T> loading(data: T? = null): com.belsarel.core_lib.model.Result<T> {
            return Result(Result.Status.LOADING, data, null, null)
        }
    }
}
