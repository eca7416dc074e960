package o

/** A read-only container of a value, as ProducerHolder is one; no caller reads a member of it. */
interface ValueContainer<V>

/** The mutable form a ProducerHolder.Builder is. */
interface MutableValueContainer<V> : ValueContainer<V>
