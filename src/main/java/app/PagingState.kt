/*
 * Describes a paged load as one of three states: progress with a loading flag, success with data
 * and a first-page flag, or failure with its error.
 */
package app

sealed class PagingState<T> {

    data class Progress<T>(private var loading: Boolean) : PagingState<T>()

    data class Success<T>(var isFirstPage: Boolean, var data: T) : PagingState<T>()

    data class Failure<T>(private val e: Throwable) : PagingState<T>()

    companion object {
        fun <T> progress(loading: Boolean): PagingState<T> = Progress(loading)

        fun <T> success(isFirstPage: Boolean, data: T): PagingState<T> =
            Success(isFirstPage, data)

        fun <T> failure(e: Throwable): PagingState<T> = Failure(e)
    }
}
