package com.belsarel.service.repository

import com.belsarel.core_lib.model.Post
import io.reactivex.functions.Consumer

/**
 * Consumer that passes each list of posts to PostRepository.savePosts.
 */
class PostRepositoryLambda3(private val context: PostRepository) : Consumer<Any> {
    public override fun accept(posts: Any) {
        // The element type is erased, so a list of the wrong type reaches savePosts without
        // failing here.
        PostRepository.savePosts(this.context, posts as List<Post>)
    }
}
