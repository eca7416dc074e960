/*
 * Room access to the announcements table. Announcements are read in full or singly by type and
 * screen location, and written in bulk.
 */
package com.belsarel.mall.repository.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belsarel.mall.repository.model.ShopAnnouncement
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface AnnouncementsDao {

    @Query("SELECT * FROM announcements")
    fun getAnnouncements() : Single<List<ShopAnnouncement>>

    /**
     * screenLocation is used as a LIKE pattern exactly as given, so callers must add % for partial
     * matches. LIMIT 1 keeps only the first match.
     */
    @Query("SELECT * FROM announcements WHERE announcementType =:type AND screenLocation LIKE :screenLocation LIMIT 1")
    fun getAnnouncementBy(type: String, screenLocation: String):  Flowable<ShopAnnouncement>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAnnouncements(announcementsList: List<ShopAnnouncement>)
}
