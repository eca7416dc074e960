/*
 * Is a receiver-bound property that can be written, either through set or through a Setter
 * callable as a (T, V) function.
 */
package o

interface WritableReceiverProperty<T, V> : ReceiverProperty<T, V>, WritableProperty<V> {

    fun setter(): Setter<T, V>

    fun set(receiver: T, value: V)

    interface Setter<T, V> :
        WritableProperty.ValueSetter<V>,
        (T, V) -> Unit
}
