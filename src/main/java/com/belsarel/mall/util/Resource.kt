/*
 * Wraps a result with a status, optional data and an optional Throwable. The companion factories
 * fix the status. Only error sets the Throwable, and it may still keep data alongside it.
 */
package com.belsarel.mall.util

data class Resource<T>(
    val status: Status,
    val data: T?,
    val errorResponse: Throwable?
) {
    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> error(data: T?, errorResponse: Throwable?): Resource<T> {
            return Resource(Status.ERROR, data, errorResponse)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }
}
