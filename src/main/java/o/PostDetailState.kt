/*
 * Sealed set of outcomes for a post-detail screen: an error message, the user's wallet role, or a
 * gem.
 */
package o

import com.belsarel.core_lib.model.Gem
import com.belsarel.service.repository.wallet.WalletRoleData

sealed class PostDetailState {
  data class ErrorState(val message: String) : PostDetailState()
  data class WalletRoleState(val data: WalletRoleData) : PostDetailState()
  data class GetGemState(val data: Gem) : PostDetailState()
}
