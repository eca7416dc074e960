/*
 * A callback with a String result hook and a separate no-argument onDone hook.
 */
package app

interface ResultListener {
    fun onResult(result: String)

    fun onDone()
}
