/*
 * Serves the local side of AnnouncementsContract by passing each call straight to the
 * AnnouncementsDao of the given ShopDatabase, with no threading or checks of its own.
 */
package com.belsarel.mall.repository.storage

import com.belsarel.mall.repository.AnnouncementsContract
import com.belsarel.mall.repository.model.ShopAnnouncement
import com.belsarel.mall.util.network.Scheduler
import io.reactivex.Flowable
import io.reactivex.Single

class AnnouncementsLocalData internal constructor(
    private val shopDatabase: ShopDatabase,
    private val scheduler: Scheduler
) : AnnouncementsContract.Local {
    /**
     * Synchronous bulk insert in which rows with an existing key are replaced.
     */
    override fun saveAnnouncements(shopAnnouncements: List<ShopAnnouncement>) {
        shopDatabase.announcementsDao().insertAnnouncements(shopAnnouncements)
    }

    override fun getAnnouncements(): Single<List<ShopAnnouncement>> {
         return shopDatabase.announcementsDao().getAnnouncements()
    }

    /**
     * Matching follows the DAO's LIKE rule, so any wildcards in screenLocation must come from the
     * caller.
     */
    override fun getAnnouncementBy(type: String, screenLocation: String): Flowable<ShopAnnouncement> {
        return shopDatabase.announcementsDao().getAnnouncementBy(type, screenLocation)
    }

}
