/*
 * Sealed result of a call: success with data, a generic error with code and message, a network
 * error, or in progress.
 */
package sg.galreno.lib.core.model

/**
 * Covariant out T lets the Nothing-typed cases stand in for any ResultWrapper<T>.
 */
sealed class ResultWrapper<out T> {
	object NetworkError : ResultWrapper<Nothing>()
	data class GenericError(val code: Int, val message: String = "Unknown Error") 
		: ResultWrapper<Nothing>()
	object InProgress : ResultWrapper<Nothing>()
	data class Success<T>(val data: T) : ResultWrapper<T>()
}
