/*
 * Adds RxJava Single operators. One reports success or failure to Synk under a key and leaves
 * emissions unchanged; the other resubscribes after errors with growing delays.
 */
package com.belsarel.mall.util.extensions

import com.belsarel.mall.util.network.Synk

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

import kotlin.math.pow

fun <T> Single<T>.updateSynkStatus(key: String): Single<T> {
    return doOnSuccess {
        Synk.syncSuccess(key)
    }.doOnError {
        Synk.syncFailure(key)
    }
}

/**
 * Errors are zipped with counts 1..maxRetry, and reaching maxRetry rethrows. With the default of 3
 * there are two retries, after 2 s and 4 s, and the third error propagates.
 */
fun <T> Single<T>.retryWithExpoBackoff(maxRetry: Int = 3): Single<T> {
    return this.retryWhen { errors ->
        errors.zipWith(Flowable.range(1, maxRetry), BiFunction<Throwable, Int, Int> { error, retryCount ->
            if (retryCount > maxRetry - 1) throw error
            else retryCount
        }).flatMap { retryCount ->
            // Wait 2^retryCount seconds before the next attempt
            Flowable.just(Flowable.timer(2.0.pow(retryCount).toLong(), TimeUnit.SECONDS).timeInterval().blockingFirst())
        }
    }
}
