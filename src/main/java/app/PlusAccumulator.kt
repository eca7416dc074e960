/*
 * Merges one element into an accumulated context during Context.plus. It first drops any element
 * with the same key, then keeps the element found under the Interceptor key last.
 */
package app

import kotlin.jvm.internal.Lambda

internal object PlusAccumulator : Lambda<Context>(2), (Context, Context.Element) -> Context {
    override operator fun invoke(acc: Context, element: Context.Element): Context {
        val remaining = acc.minusKey(element.key)
        if (remaining === EmptyContext) return element
        // the interceptor is always kept as the last element
        val interceptor = remaining[Interceptor]
        return if (interceptor == null) {
            CombinedContext(remaining, element)
        } else {
            // For example, acc [A, I] with interceptor I, plus B, gives
            // CombinedContext(CombinedContext(A, B), I).
            val left = remaining.minusKey(Interceptor)
            if (left === EmptyContext) CombinedContext(element, interceptor) else
                CombinedContext(CombinedContext(left, element), interceptor)
        }
    }
}
