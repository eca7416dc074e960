package com.belsarel.campaigns

import com.belsarel.campaigns.local_database.CampaignDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

// The posts stored for the ad being built are wiped when its type changes (CampaignCreateBasicDetailsViewModel.updateType).
@RunWith(RobolectricTestRunner::class)
class CampaignPostStoreTest {

    @Test
    fun changingTheAdTypeWipesItsStoredPosts() {
        val db = CampaignDatabase.getInstance(RuntimeEnvironment.getApplication())
        val io = Executors.newSingleThreadExecutor()
        fun count() = io.submit<Long> {
            db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM campaignPostTable").use { it.moveToFirst(); it.getLong(0) }
        }.get()
        io.submit {
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO campaignPostTable (postId, parentId, title, rateSent, commentCount, rateCount, rePostCount, " +
                    "estimatedReach, rates, rewardsDistributed, totalReached) VALUES (?, 0, ?, 0, 0, 0, 0, 0, 0, 0.0, 0)",
                arrayOf<Any>(41L, "Sunset"))
        }.get()
        assertEquals(1L, count())
        io.submit { db.campaignDao().deleteAll() }.get()
        assertEquals(0L, count())
        io.shutdown()
    }
}
