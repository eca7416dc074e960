package app

import com.belsarel.core_lib.model.Gem
import o.PreferenceCache

/** The signed-in user's wallet as last kept (its gem balance). */
object WalletManager {
    fun getWallet(): Gem? = PreferenceCache().getGem()
}

fun Gem.getGemBalance(): Double? = totalGem
