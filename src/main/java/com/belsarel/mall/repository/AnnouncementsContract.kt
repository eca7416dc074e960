/*
 * Declares the announcement data contract: a repository whose calls return nothing and report
 * through PublishSubject fields of Outcome values, a Local store returning RxJava Single and
 * Flowable values, and a Remote source returning Single responses. Callers must subscribe to a
 * subject before calling, since a PublishSubject does not replay earlier emissions.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.repository.model.ShopAnnouncement
import com.belsarel.mall.repository.network.model.res.AnnouncementsRes
import com.belsarel.mall.repository.network.model.res.SystemStatusRes
import com.belsarel.mall.util.network.Outcome
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface AnnouncementsContract {

    interface AnnouncementsRepository {
        fun getAnnouncements(screenLocation: String)
        fun getAnnouncementBy(type: String, screenLocation: String)
        fun getSystemStatus(screenLoc: String)
        fun getAnnouncementForHome()

        val getAnnouncementsOutCome: PublishSubject<Outcome<List<ShopAnnouncement>>>
        val getAnnouncementByTypeOutcome: PublishSubject<Outcome<ShopAnnouncement>>
        val getAnnouncementForHomeOutCome: PublishSubject<Outcome<List<ShopAnnouncement>>>
        val getSystemStatusOutcome: PublishSubject<Outcome<SystemStatusRes>>
    }

    interface Local {
        fun getAnnouncements(): Single<List<ShopAnnouncement>>
        fun getAnnouncementBy(type: String, screenLocation: String): Flowable<ShopAnnouncement>
        fun saveAnnouncements(shopAnnouncements: List<ShopAnnouncement>)
    }

    interface Remote {
        /**
         * Remote needs a screen location for announcements, while Local.getAnnouncements takes
         * none.
         */
        fun getAnnouncements(screenLocation: String): Single<AnnouncementsRes>
        fun getSystemStatus(screenLoc: String): Single<SystemStatusRes>
    }
}
