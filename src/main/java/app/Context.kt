/*
 * Defines a keyed collection of elements in which each Element is a context holding only itself.
 * When two contexts are merged with plus, an incoming element replaces any element with the same
 * key.
 */
package app

interface Context {

    public operator fun <E : Context.Element> get(key: Context.Key<E>): E?

    public fun <R> fold(initial: R, operation: (R, Context.Element) -> R): R
    /**
     * Adding EmptyContext returns this unchanged. Otherwise each element of the argument is folded
     * onto this through PlusAccumulator.
     */
    public operator fun plus(context: Context): Context =
        if (context === EmptyContext) this else
            context.fold(this, PlusAccumulator)

    public fun minusKey(key: Context.Key<*>): Context

    interface Element : Context {
        val key: Key<*>

        @Suppress("UNCHECKED_CAST")
        public override operator fun <E : Element> get(key: Key<E>): E? =
            if (this.key == key) this as E else null

        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        public override fun minusKey(key: Key<*>): Context =
            if (this.key == key) EmptyContext else this
    }

    interface Key<E : Element>

}
