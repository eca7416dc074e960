package o

import com.belsarel.core_lib.model.Gem
import com.belsarel.service.repository.WalletRepository
import com.belsarel.service.repository.wallet.WalletRoleData

// The gem balance kept on the device (o.GemManager, o.GemCacheViewModel) under the names they use.

/** What the gem refresh answered: the balance, the wallet role, or the failure's message. */
sealed class GemState {
    data class Success(val data: Gem) : GemState()
    data class WalletRole(val data: WalletRoleData) : GemState()
    data class Error(val message: String) : GemState()
}

/** The kept gem record. */
typealias GemCache = PreferenceCache

fun PreferenceCache.clear() = clearGem()

fun PreferenceCache.save(gem: Gem) = saveGem(gem)

val WalletRepository.gemsV2 get() = getGemsV2()

val WalletRepository.walletRole get() = getWalletRole()

/** The kept gem record is there (a balance was saved); a refresh drops it and asks the server again (GemManager). */
class GemCacheController(private val cache: GemCache) {
    fun isValid(): Boolean = AppContextHolder.getContext()?.getSharedPreferences("LykaPrefCache", android.content.Context.MODE_PRIVATE)
        ?.contains(PreferenceCache.GEM_DATA_TOTAL_GEM) == true

    fun refresh() {
        cache.clear()
        GemManager.loadGems()
    }
}
