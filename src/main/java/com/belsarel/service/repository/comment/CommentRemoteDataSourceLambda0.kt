/*
 * RxJava function that maps each RemoteResponse to an ObservableSource via
 * CommentRemoteDataSource.toObservable.
 */
package com.belsarel.service.repository.comment

import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import model.RemoteResponse

/**
 * Stateless singleton, so one instance serves every subscriber.
 */
object CommentRemoteDataSourceLambda0 : Function<RemoteResponse, ObservableSource<*>> {
    override fun apply(response: RemoteResponse) : ObservableSource<*> {
        return CommentRemoteDataSource.toObservable(response)
    }
}
