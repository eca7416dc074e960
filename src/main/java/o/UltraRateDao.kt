package o

import com.belsarel.ultrarate.model.UltraRate

import io.reactivex.Completable
import io.reactivex.Single

/** The stored ultra rates of posts (table `ultrarate`); UltraRateDaoImpl is its Room implementation. */
interface UltraRateDao {
    fun insertRates(ultraRates: List<UltraRate>): Completable

    fun updateAnimationViewed(postId: Long, isAnimationViewed: Boolean): Completable

    fun getRatesByPost(postId: Long, isAnimationViewed: Boolean): Single<List<UltraRate>>
}
