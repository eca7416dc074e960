package com.belsarel.service.repository

import com.belsarel.core_lib.service.repository.post.FeedResponse
import io.reactivex.functions.Function
import common.Resource

/**
 * Function that combines the captured resource with each incoming one via PostRepository.mergeResponses.
 */
class PostRepositoryLambda6(private val context: Resource<FeedResponse>) : Function<Any, Any> {
    public override fun apply(resource: Any): Any {
        // The captured resource is always the first argument and the incoming one the second.
        return PostRepository.mergeResponses(this.context, resource as Resource<FeedResponse>)
    }
}
