package com.belsarel.service.repository

import com.belsarel.core_lib.service.repository.post.FeedResponse
import io.reactivex.functions.Function
import common.Resource

/**
 * Function that maps a feed resource to the source returned by PostRepository.loadWallet.
 */
class PostRepositoryLambda5(private val context: WalletRepository) : Function<Any, Any> {
    public override fun apply(resource: Any): Any {
        // Whatever loadWallet returns is passed on as the mapped value, typed only as Any.
        return PostRepository.loadWallet(this.context, resource as Resource<FeedResponse>)
    }
}
