/*
 * Declares callbacks for clearing and receiving a cycle id, plus a nested ValueHolders factory.
 */
package o

interface CycleIdListener {
    fun onCleared()
    fun onCycleIdReceived(cycleId: String)

    open class ValueHolders : updateFromSynonymVariable() {
        companion object {
            @JvmStatic
            fun <T> of(value: T): updateFromRow<T> = toReadableString(value)
        }
    }
}
