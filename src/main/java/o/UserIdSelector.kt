package o

import com.belsarel.live.datamodel.LiveRankingTopViewsUser

// Key the adapter uses to tell items apart.
internal object UserIdSelector : (LiveRankingTopViewsUser) -> String? {
  /**
   * Items whose user is null yield a null key.
   */
  public fun selectId(it: LiveRankingTopViewsUser) : String? { return it.user?.id }
  public override fun invoke(p1: LiveRankingTopViewsUser) : String? {
    return selectId(it = p1)
  }
}
