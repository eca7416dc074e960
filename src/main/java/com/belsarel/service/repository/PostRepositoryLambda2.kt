package com.belsarel.service.repository

import io.reactivex.functions.Consumer

/**
 * Consumer that passes each error to PostRepository.onFailure.
 */
class PostRepositoryLambda2(private val context: PostRepository) : Consumer<Any> {
    public override fun accept(error: Any) {
        // The cast throws ClassCastException if the item is not a Throwable.
        PostRepository.onFailure(this.context, error as Throwable)
    }
}
