/*
 * A value container that hands out a Builder, itself a mutable container able to create a new
 * holder.
 */
package o

public interface ProducerHolder<V> : ValueContainer<V> {

    fun builder(): Builder<V>

    public interface Factory<V> {
        fun create(): ProducerHolder<V>
    }

    public interface Builder<V> : Factory<V>, MutableValueContainer<V>
}
