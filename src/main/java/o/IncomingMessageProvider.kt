/*
 * Adds a messageBundle accessor to DataUriSource, typed by element type E.
 */
package o

interface IncomingMessageProvider<E> : DataUriSource<E> {
    fun messageBundle(): MessageBundle<E>
}
