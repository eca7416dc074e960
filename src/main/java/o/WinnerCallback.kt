package o

/**
 * Callbacks of the winner pop-ups: the winners list, the congratulation and the error dialog each report their
 * dismissal.
 */
interface WinnerCallback {
    fun onDismissed()
    fun onCancelled()
    fun onConfirmed()
}
