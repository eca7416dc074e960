/*
 * Contract over E: typed set, untyped get, and a bind taking a nullable message and transaction.
 */
package o

interface ValueStore<E> {

    fun bind(message: E?, transaction: BindContext.Transaction?): BindResult?

    fun get(): Any?

    fun set(value: E?)
}
