package com.belsarel.ultrarate

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.belsarel.ultrarate.model.UltraRate
import com.belsarel.ultrarate.utils.local.UltraRateDatabase
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The ultra rates a post shows once: stored as they arrive, then marked as seen (the animation plays only for unseen ones).
@RunWith(RobolectricTestRunner::class)
class UltraRateDatabaseTest {

    @Test
    fun ratesAreKeptOnceAndMarkedSeenPerPost() {
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), UltraRateDatabase::class.java, "ultrarate-test.db").build()
        val dao = db.ultraRateDao()
        fun rates(post: Long, seen: Boolean) = dao.getRatesByPost(post, seen).subscribeOn(Schedulers.io()).blockingGet()

        dao.insertRates(listOf(UltraRate(id = "a", postId = 7, message = "first"), UltraRate(id = "b", postId = 7), UltraRate(id = "c", postId = 8)))
            .subscribeOn(Schedulers.io()).blockingAwait()
        // A rate already stored is ignored, not replaced.
        dao.insertRates(listOf(UltraRate(id = "a", postId = 7, message = "again"))).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(listOf("first", null), rates(7, false).sortedBy { it.id }.map { it.message })

        dao.updateAnimationViewed(7, true).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(0, rates(7, false).size)
        assertEquals(2, rates(7, true).size)
        assertEquals(1, rates(8, false).size)
        db.close()
    }
}
