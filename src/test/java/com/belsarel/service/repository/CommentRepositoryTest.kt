package com.belsarel.service.repository

import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.service.repository.comment.CreateCommentData
import com.belsarel.standin.server.StandInServer
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Commenting on a post: CommentRepository's LykaService call goes through the app's client (its interceptor's token)
// to the configured stand-in backend.
@RunWith(RobolectricTestRunner::class)
class CommentRepositoryTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun aSignedInUsersCommentReachesTheBackend() {
        val maria = server.store.table("users").first { it.get("username").asString == "maria" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))

        val result = CommentRepository.newInstance().createComment(CreateCommentData(2, "Nice view", null)).blockingGet()

        assertTrue(result.isSuccessful())
        assertEquals(true, result.data?.status)
        assertEquals("Nice view", result.data?.data?.content)
        assertEquals(maria.get("id").asLong, result.data?.data?.userId)
    }
}
