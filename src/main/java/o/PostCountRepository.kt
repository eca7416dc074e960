package o

import com.belsarel.ultrarate.network.model.PostCountResData
import com.belsarel.ultrarate.network.repository.UltraRateService
import common.applySchedulers

/** A post's rate, comment and repost counts (the ultra-rate service's post count); null when the call fails. */
object PostCountRepository {

    private val service by lazy { NetworkConfig.retrofit(NetworkConfig.endpoint()).create(UltraRateService::class.java) }

    fun fetchPostCount(postId: Long, onResult: (PostCountResData?) -> Unit) {
        service.doGetUltraRateCountWithPostCount(postId).applySchedulers()
            .subscribe({ onResult(it.body()?.data) }, { onResult(null) })
    }
}
