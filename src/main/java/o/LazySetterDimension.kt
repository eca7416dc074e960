/*
 * Provides a writable property whose Setter object is built through LazyValues.lazy and handed out
 * by both setter() and typedSetter(). A value can be written through the property's set or through
 * the Setter's set or invoke. The Setter's set and invoke forward back to the owner's set, which
 * then passes the value to the Setter's call.
 */
package o

class LazySetterDimension<V>(
    container: PropertyContainer,
    descriptor: Descriptor
) : Property0Base<V>(container, descriptor), WritableProperty0<V> {
    private val lazySetter = LazyValues.lazy { Setter(this) }

    override fun setter(): MutablePropertyType.Setter {
        return typedSetter()
    }

    fun typedSetter(): Setter<V> = lazySetter.invoke()

    fun set(value: V) {
        typedSetter().call(value)
    }

    class Setter<R>(val owner: LazySetterDimension<R>) : MutablePropertyBase.SetterBase<R>(),
        Property0Setter<R> {
        override fun mutableProperty(): MutableProperty0Type = owner

        override fun property(): MutablePropertyBase = owner

        override fun invoke(value: R) = set(value)

        fun set(value: R) {
            owner.set(value)
        }
    }
}
