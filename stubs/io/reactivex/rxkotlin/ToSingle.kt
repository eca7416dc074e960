// Stand-in for RxKotlin 2.0's T.toSingle() (dropped from the served RxKotlin 2.4.0): a value as a Single of it.
package io.reactivex.rxkotlin

import io.reactivex.Single

fun <T : Any> T.toSingle(): Single<T> = Single.just(this)
