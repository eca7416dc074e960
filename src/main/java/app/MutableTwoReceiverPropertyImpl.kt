/*
 * Adds a writable setter to a two-receiver property. A write through set() is handed to the lazily
 * built Setter's call(), and the Setter's invoke() passes through update() back to its owner's
 * set(). Each Setter keeps a back reference to the property that created it, so owner(),
 * ownerImpl() and ownerProperty() all return that same instance.
 */
package app

class MutableTwoReceiverPropertyImpl<D, E, V> :
    TwoReceiverPropertyImpl<D, E, V>, MutableTwoReceiverProperty<D, E, V> {
    constructor(container: DeclarationContainer, descriptor: PropertyDescription) : super(container, descriptor)

    /**
     * The cast is checked at run time and throws ClassCastException if Setter is not a
     * MutableProperty.Setter.
     */
    override fun mutableSetter(): MutableProperty.Setter {
        val current = this
        return current.setter() as MutableProperty.Setter
    }

    class Setter<D, E, V>(private val property: MutableTwoReceiverPropertyImpl<D, E, V>) : PropertyImpl.Setter<V>(), TwoReceiverPropertySetter<D, E, V> {
        override fun ownerProperty(): TwoReceiverProperty {
            return owner() as TwoReceiverProperty
        }

        fun owner(): MutableTwoReceiverPropertyImpl<D, E, V> {
            return property
        }

        override fun ownerImpl(): PropertyImpl {
            return owner() as PropertyImpl
        }

        fun update(self: D, thisRef: E, property: V) {
            val current = this
            current.owner().set(self, thisRef, property)
        }

        /**
         * Invocation adds nothing of its own and routes through update().
         */
        override fun invoke(self: D, thisRef: E, property: V) {
            val current = this
            current.update(self, thisRef, property)
        }
    }

    // The setter is created on first use
    private val lazySetter: LazyProperties.LazyValue<Setter<D, E, V>> = LazyProperties.lazy { Setter(this) }

    fun setter(): Setter<D, E, V> {
        val current = this
        return current.lazySetter.invoke()
    }

    fun set(self: D, thisRef: E, property: V) {
        val current = this
        current.setter().call(self, thisRef, property)
    }
}
