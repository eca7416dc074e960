package com.belsarel.feed

import android.os.Looper
import app.CommentViewModel
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import com.belsarel.standin.server.obj
import io.reactivex.plugins.RxJavaPlugins
import o.HiddenLookupException
import o.NetworkConfig
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Comments (app.CommentViewModel; the comment list dialog that hosts it, CommentListDialog, is in no file): Maria comments
// on Jonas's post and deletes it again, against the stand-in. The list's ultra rates come newest first (the list puts a new
// one on top); the comments that follow them stop at their hidden request parameters.
@RunWith(RobolectricTestRunner::class)
class CommentsTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        RxJavaPlugins.reset()
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun aCommentIsAddedAndDeleted() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val maria = server.store.userByName("maria")!!
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        val viewModel = CommentViewModel()

        viewModel.addComment(2L, "Nice one")
        waitFor { viewModel.commentResults.value != null }
        val added = viewModel.commentResults.value!!
        assertTrue(added.success)
        val stored = server.store.table("comments").last()
        assertEquals("Nice one", stored.get("content").asString)
        assertEquals(2L, stored.get("postId").asLong)
        assertEquals(maria.get("id").asLong, stored.get("userId").asLong)

        viewModel.deleteComment(added.data!!)
        waitFor { viewModel.commentDeleteResults.value != null }
        assertTrue(viewModel.commentDeleteResults.value!!.success)
        assertTrue(stored.get("deleted").asBoolean)
    }

    @Test
    fun aPostsUltraRatesComeNewestFirst() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val failures = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { failures += it }
        val maria = server.store.userByName("maria")!!
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        for (at in listOf("2026-12-01T10:00:00.000Z", "2026-12-02T10:00:00.000Z")) server.store.insert("ultraRates",
            obj("postId" to 2L, "postOwnerId" to 2L, "userId" to 3L, "gemAmount" to 10.0, "createdAt" to at, "comments" to listOf<Any>()))
        val viewModel = CommentViewModel()

        viewModel.loadUltraRates(2L, 2L)
        waitFor { viewModel.ultraRates.value != null }
        assertEquals(listOf("2026-12-02T10:00:00.000Z", "2026-12-01T10:00:00.000Z"), viewModel.ultraRates.value!!.map { it.createdAt })
        assertTrue(failures.any { f -> generateSequence(f) { it.cause }.any { it is HiddenLookupException } })
    }
}
