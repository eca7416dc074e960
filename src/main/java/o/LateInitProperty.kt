/*
 * Property delegate that may be assigned exactly once and must be assigned before it is read. A
 * read before assignment, or a second assignment, throws IllegalStateException.
 */
package o

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LateInitProperty<T>: ReadWriteProperty<Any, T> {
    /**
     * A private sentinel marks the unset state, so a nullable T can store null as a real assigned
     * value.
     */
    private object Uninitialized

    private var value: Any? = Uninitialized

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        return if (value == Uninitialized) {
            throw IllegalStateException("$property Value isn't initialized")
        } else {
            value as T
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        if (this.value != Uninitialized) {
            throw IllegalStateException("$property Value is initialized")
        }
        this.value = value
    }
}
