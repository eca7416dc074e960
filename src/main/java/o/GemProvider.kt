/*
 * Loads a Gem from a new GemRepository on each invocation.
 */
package o

import com.belsarel.core_lib.model.Gem

internal object GemProvider : () -> Gem {
    override fun invoke(): Gem = GemRepository().loadGem()
}
