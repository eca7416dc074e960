package com.belsarel.mall.util.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

// The repositories' outcome subjects: loading first, then exactly one success or failure.
fun <T> PublishSubject<Outcome<T>>.loading(isLoading: Boolean) {
    onNext(Outcome.loading(isLoading))
}

fun <T> PublishSubject<Outcome<T>>.success(t: T) {
    onNext(Outcome.success(t))
}

fun <T> PublishSubject<Outcome<T>>.failed(e: Throwable) {
    onNext(Outcome.failure(e))
}

@JvmName("loadingOf")
fun <T> loading(subject: PublishSubject<Outcome<T>>, isLoading: Boolean) = subject.loading(isLoading)

@JvmName("successOf")
fun <T> success(subject: PublishSubject<Outcome<T>>, t: T) = subject.success(t)

@JvmName("failedOf")
fun <T> failed(subject: PublishSubject<Outcome<T>>, e: Throwable) = subject.failed(e)

/** What the subject emits, as LiveData; the subscription lives as long as compositeDisposable. */
fun <T> PublishSubject<T>.toLiveData(compositeDisposable: CompositeDisposable): LiveData<T> {
    val data = MutableLiveData<T>()
    compositeDisposable.add(subscribe { t: T -> data.value = t })
    return data
}

@JvmName("toLiveDataOf")
fun <T> toLiveData(subject: PublishSubject<T>, compositeDisposable: CompositeDisposable): LiveData<T> =
    subject.toLiveData(compositeDisposable)

fun <T> Single<T>.performOnBackOutOnMain(scheduler: Scheduler): Single<T> =
    subscribeOn(scheduler.io()).observeOn(scheduler.mainThread())

fun <T> Flowable<T>.performOnBackOutOnMain(scheduler: Scheduler): Flowable<T> =
    subscribeOn(scheduler.io()).observeOn(scheduler.mainThread())

fun <T> Observable<T>.performOnBackOutOnMain(scheduler: Scheduler): Observable<T> =
    subscribeOn(scheduler.io()).observeOn(scheduler.mainThread())

fun Completable.performOnBackOutOnMain(scheduler: Scheduler): Completable =
    subscribeOn(scheduler.io()).observeOn(scheduler.mainThread())

fun performOnBack(completable: Completable, scheduler: Scheduler): Completable =
    completable.subscribeOn(scheduler.io())
