package o

/**
 * Callbacks for changes in a winner list's state.
 */
interface WinnerCallback {
    fun onLoaded()
    fun onChanged()
    fun onCleared()
}
