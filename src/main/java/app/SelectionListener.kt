/*
 * Callback for picking an item of type T or dismissing the choice; the companion helpers forward
 * each notification to the given listener.
 */
package app

interface SelectionListener<T> {
    fun onSelected(item: T)
    fun onDismissed()

    companion object {
        fun <T> reset(listener: SelectionListener<T>) {
        }

        fun <T> notifySelected(listener: SelectionListener<T>, item: T) {
            listener.onSelected(item)
        }

        fun <T> notifyDismissed(listener: SelectionListener<T>) {
            listener.onDismissed()
        }
    }
}
