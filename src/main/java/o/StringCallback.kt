package o

/**
 * A callback that receives a string result.
 */
interface StringCallback {

    /**
     * Callback called with the result.
     *
     * @param result    The result of the callback.
     */
    fun onResult(result: String)

}
