/*
 * Adapts an RxJava Consumer so each emitted value is forwarded, with the captured feed state,
 * repository and wallet flag, to PostRepository.processFeedResponse.
 */
package com.belsarel.service.repository

import com.belsarel.core_lib.service.repository.post.FeedResponse
import io.reactivex.functions.Consumer
import common.FeedState
import common.Resource

/**
 * Consumer that passes each feed resource to PostRepository.processFeedResponse.
 */
class PostRepositoryLambda0(private val effect: FeedState, private val context: PostRepository, private val loadWallet: Boolean) : Consumer<Any> {
    public override fun accept(resource: Any) {
        // The cast checks only that the value is a Resource, since the generic type is erased; any
        // other value throws ClassCastException.
        PostRepository.processFeedResponse(this.effect, this.context, this.loadWallet, resource as Resource<FeedResponse>)
    }
}
