package com.belsarel.ultrarate.model

import com.belsarel.commons.model.UserInfo
import o.PreferenceCache
import o.PreferencesStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// An ultra rate shown on a post: the plaque names the rater (or the signed-in user for their own rate) and the post owner.
@RunWith(RobolectricTestRunner::class)
class UltraRatePlaqueTest {

    private val rate = UltraRate(
        id = "r1", userId = 7, username = "ana", profilePictureUrl = "https://img.example/ana.png", isVerified = true,
        postOwnerId = 9, ratingAmount = 4.5, gemAmount = 20.0, createdAt = "2026-12-01T10:00:00"
    )

    @Test
    fun aRateShowsTheRaterOrTheSignedInUserForTheirOwnAndThePostOwner() {
        val plaque = rate.toUltraRatePlaque()
        assertEquals(7L, plaque.sender?.userId)
        assertEquals("ana", plaque.sender?.username)
        assertTrue(plaque.sender!!.isUserVerified)
        assertEquals(9L, plaque.reciever?.userId)
        assertEquals(4.5, plaque.diamondRating, 0.0)
        assertEquals(20.0, plaque.gem, 0.0)

        PreferencesStore.saveUserInfo(UserInfo(id = "7", username = "me", profilePicture = "https://img.example/me.png"))
        PreferenceCache().setLoggedIn(true)
        val sender = rate.toUltraRatePlaque().sender
        assertEquals("me", sender?.username)
        assertEquals("https://img.example/me.png", sender?.image)
    }

    @Test
    fun theFirstReplyCarriesTheReplysPostId() {
        val reply = UltraRate(id = "c1", userId = 9, postId = 5, postOwnerId = 9, message = "thanks")
        val withReply = rate.copy(postId = 5, replies = listOf(reply))
        val first = withReply.getFirstReply(UltraRateUser(userId = 9, username = "owner"))
        assertEquals("c1", first.id)
        assertEquals(5L, first.postId)
    }
}
