/*
 * Declares a single-method callback that receives a CallbackData value.
 */
package o

interface DataCallback {
    fun onData(data: CallbackData)
}
