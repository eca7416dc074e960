/*
 * Channel that reports offers as always succeeding and itself as never closed for receive. Its
 * offer keeps retrying until the parent offer either fails or hands back a waiter node.
 */
package o

internal open class OfferingChannel<E>(onUndeliveredElement: ((E) -> Unit)?
) : AbstractOfferChannel<E>(onUndeliveredElement) {

    final override val isClosedForReceive: Boolean
        get() = false

    final override val isSingleValued: Boolean
        get() = true

    final override val supportsSelect: Boolean
        get() = false


    final override val offerAlwaysSucceeds: Boolean
        get() = true

    // A RETRY result falls back to offerSpecial and loops until the offer settles.
    override fun offerInternal(element: E): Any {
        while (true) {
            val currentResult = super.offerInternal(element)
            if (currentResult === OfferResult.FAILED) return OfferResult.FAILED
            if (currentResult !== OfferResult.RETRY) {
                check(currentResult is WaiterNode) { "Invalid offerInternal result $currentResult" }
                return currentResult
            }

            // A null from offerSpecial ends as FAILED, and a WaiterNode result is returned; any
            // other result loops back to the parent offer.
            val pollResult = offerSpecial(element) ?: return OfferResult.FAILED
            (pollResult as? WaiterNode)?.let { return it }
        }

    }
}
