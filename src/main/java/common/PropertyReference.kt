/*
 * Models a property read with two receivers, D and E, that yields V; get, invoke and the Getter's
 * invoke all end in getter.call.
 */
package common

import java.lang.reflect.Member

open class PropertyReference<D, E, out V>
public constructor(
    container: DeclarationContainer,
    descriptor: Guideline
) : BaseProperty<V>(container, descriptor), TwoReceiverProperty<D, E, V> {

    class Getter<D, E, out V>(override val property: PropertyReference<D, E, V>) :
        BaseProperty.BaseGetter<V>(), TwoReceiverGetter<D, E, V> {
        /**
         * Calls back into property.get, so invoking the getter and the property run the same path.
         */
        override fun invoke(receiver1: D, receiver2: E): V = property.get(receiver1, receiver2)
    }

    // Getter is created on first access
    private val lazyGetter = LazyValues.lazyValue { Getter(this) }

    override val getter: Getter<D, E, V>
        get() = lazyGetter()

    override fun get(receiver1: D, receiver2: E): V = getter.call(receiver1, receiver2)

    /**
     * Function-call form of get, with the same result.
     */
    override fun invoke(receiver1: D, receiver2: E): V = get(receiver1, receiver2)

    // Member behind this property, resolved lazily
    private val javaField: Member by lazy(LazyThreadSafetyMode.PUBLICATION) { computeMember() }
}
