package common

import com.belsarel.core_lib.model.Gem
import o.PreferenceCache

/** The gem balance kept on the device (in the app's preferences), as checkout reads and writes it. */
class GemCache {
    fun loadGem(): Gem = PreferenceCache().getGem()

    fun saveGem(gem: Gem) = PreferenceCache().saveGem(gem)
}

/** The same store under the name the shop home uses (getGem/saveGem). */
typealias GemStorage = o.PreferenceCache

/** The same store as the grocery checkout reads and writes it (fetchGem/saveGem). */
class GemRepository {
    fun fetchGem(): Gem = PreferenceCache().getGem()

    fun saveGem(gem: Gem) = PreferenceCache().saveGem(gem)
}

/** The stored balance as the bill summary checks it before paying. */
class GemBalanceRepository {
    fun getBalance(): Gem = PreferenceCache().getGem()
}
