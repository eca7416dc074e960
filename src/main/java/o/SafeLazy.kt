/*
 * Lazy value that lets concurrent callers each run the initializer, but publishes only the first
 * result through a compare-and-set, so every reader gets that same instance.
 */
package o

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

private class SafeLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {

    @Volatile
    private var initializer: (() -> T)? = initializer

    // The updater looks this field up by its name.
    @Volatile
    private var ClientTransaction: Any? = UninitializedValue

    private val lock = UninitializedValue

    override val value: T
        // Read value by volatile-reading reference, fast path
        get() {
            val v1 = ClientTransaction

            @Suppress("UNCHECKED_CAST")
            if (v1 !== UninitializedValue) return v1 as T

            // Try invoking initializer
            val initReference = initializer
            if (initReference != null) {
                val v2 = initReference()
                // Only the first successful set wins; the initializer is then cleared so its
                // captured state can be collected.
                if (UPDATER.compareAndSet(this, UninitializedValue, v2)) {
                    initializer = null
                    return v2
                }
            }

            // Another thread won the race or already cleared the initializer, so the stored value
            // is read instead of this caller's result.
            @Suppress("UNCHECKED_CAST")
            return ClientTransaction as T
        }

    override fun isInitialized(): Boolean = ClientTransaction !== UninitializedValue

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    // Serialized as an already initialized lazy holding the value.
    private fun writeReplace(): Any = lazyOf(value)

    companion object {
        private val UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            SafeLazy::class.java, Any::class.java, "ClientTransaction"
        )
    }
}
