/*
 * Forwards each feed resource emitted to this RxJava Consumer, with the captured repository and
 * feed state, to PostRepository.processFeedState.
 */
package com.belsarel.service.repository

import com.belsarel.core_lib.service.repository.post.FeedResponse
import io.reactivex.functions.Consumer
import common.FeedState
import common.Resource

/**
 * Consumer that passes each feed resource to PostRepository.processFeedState.
 */
class PostRepositoryLambda4(private val context: PostRepository, private val effect: FeedState) : Consumer<Any> {
    public override fun accept(resource: Any) {
        // Generic erasure means only the Resource type itself is checked here.
        PostRepository.processFeedState(this.context, this.effect, resource as Resource<FeedResponse>)
    }
}
