/*
 * Receives a share-history result as a CallbackResult or a failure as a CallbackError.
 */
package app

interface ShareHistoryCallback {
    fun onSuccess(data: CallbackResult)

    fun onError(error: CallbackError)
}
