/*
 * Loads shop announcements, the announcement for one type and screen, and system status. Results
 * are pushed to callers through four PublishSubject outcome streams instead of being returned.
 * Announcement lists come from the remote source, are flattened into ShopAnnouncement, cached
 * locally, and fall back to the local cache on any error. All work runs on the io scheduler and is
 * delivered on the main thread. Every subscription is added to the shared CompositeDisposable, so
 * clearing it cancels requests still in flight.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.repository.model.ShopAnnouncement
import com.belsarel.mall.repository.network.model.res.AnnouncementsRes
import com.belsarel.mall.repository.network.model.res.SystemStatusRes
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

/**
 * The compositeDisposable is owned by the caller; this class only adds subscriptions to it and
 * never clears it.
 */
class AnnouncementsRepository constructor(
        private val local: AnnouncementsContract.Local,
        private val remote: AnnouncementsContract.Remote,
        private val scheduler: Scheduler,
        private val compositeDisposable: CompositeDisposable
) : AnnouncementsContract.AnnouncementsRepository {
    /**
     * The four subjects are hot and do not replay, so observers must subscribe before the matching
     * method is called or they miss its outcome.
     */
    override val getAnnouncementsOutCome = PublishSubject.create<Outcome<List<ShopAnnouncement>>>()
    override val getAnnouncementByTypeOutcome = PublishSubject.create<Outcome<ShopAnnouncement>>()
    override val getSystemStatusOutcome = PublishSubject.create<Outcome<SystemStatusRes>>()
    override val getAnnouncementForHomeOutCome = PublishSubject.create<Outcome<List<ShopAnnouncement>>>()

    override fun getAnnouncements(screenLocation: String) {
        getAnnouncementForScreenAndPublishOutcome(screenLocation, getAnnouncementsOutCome)
    }

    /**
     * The subject is a parameter so the home and general screens can share this pipeline while
     * publishing to separate streams.
     */
    private fun getAnnouncementForScreenAndPublishOutcome(
            screenLocation: String,
            announcementsOutCome: PublishSubject<Outcome<List<ShopAnnouncement>>>
    ) {
        // Loading is signalled synchronously on the caller's thread, before the io work starts.
        announcementsOutCome.loading(true)
        Single.just(screenLocation)
                .subscribeOn(scheduler.io())
                .flatMap { remote.getAnnouncements(it) }
                .map { mapToLocalData(it) }
                .doOnSuccess { local.saveAnnouncements(it) }
                .onErrorResumeNext { _: Throwable -> local.getAnnouncements() }
                .observeOn(scheduler.mainThread())
                .subscribe(
                        { announcementsOutCome.success(it) },
                        { announcementsOutCome.failed(it) }
                )
                .addTo(compositeDisposable)
    }

    /**
     * A null results list gives an empty list, and each null field becomes "", so a missing
     * linkUrl object leaves both linkText and linkUrl empty.
     */
    private fun mapToLocalData(res: AnnouncementsRes): List<ShopAnnouncement> {
        return mutableListOf<ShopAnnouncement>()
                .apply {
                    res.results?.forEach {
                        add(ShopAnnouncement(
                                type = it.type ?: "",
                                title = it.title ?: "",
                                message = it.message ?: "",
                                imageUrl = it.imageUrl ?: "",
                                linkText = it.linkUrl?.buttonText ?: "",
                                linkUrl = it.linkUrl?.url ?: "",
                                screenLocation = it.screenLocation ?: ""
                        ))
                    }
                }
    }

    /**
     * The same remote-then-cache flow as getAnnouncements, fixed to "home" and published on its
     * own subject.
     */
    override fun getAnnouncementForHome() {
        getAnnouncementForScreenAndPublishOutcome("home", getAnnouncementForHomeOutCome)
    }

    /**
     * Reads only the local store, never the remote source, and every item the returned Flowable
     * emits is published as a separate success.
     */
    override fun getAnnouncementBy(type: String, screenLocation: String) {
        Flowable.just(type)
                .subscribeOn(scheduler.io())
                .flatMap { local.getAnnouncementBy(it, screenLocation) }
                .observeOn(scheduler.mainThread())
                .subscribe(
                        { getAnnouncementByTypeOutcome.success(it) },
                        { getAnnouncementByTypeOutcome.failed(it) }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Unlike the announcement calls, this emits no loading signal and has no cached fallback, so
     * any remote error goes straight to failed.
     */
    override fun getSystemStatus(screenLoc: String) {
        remote.getSystemStatus(screenLoc)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.mainThread())
                .subscribe(
                        { getSystemStatusOutcome.success(it) },
                        { getSystemStatusOutcome.failed(it) }
                )
                .addTo(compositeDisposable)
    }
}
