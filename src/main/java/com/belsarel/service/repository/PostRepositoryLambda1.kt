package com.belsarel.service.repository

import io.reactivex.functions.Consumer

/**
 * Consumer that passes each error to PostRepository.onError.
 */
class PostRepositoryLambda1(private val context: PostRepository) : Consumer<Any> {
    public override fun accept(error: Any) {
        // The cast throws ClassCastException if the item is not a Throwable.
        PostRepository.onError(this.context, error as Throwable)
    }
}
