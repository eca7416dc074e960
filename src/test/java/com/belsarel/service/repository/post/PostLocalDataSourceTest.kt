package com.belsarel.service.repository.post

import com.belsarel.core_lib.model.Location
import com.belsarel.core_lib.model.MediaContent
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PostLocalDataSourceTest {

    @Test
    fun aSavedPostComesBackWithItsOwnerMediaLocationAndHighlight() {
        RuntimeEnvironment.getApplication()
        val posts = Executors.newSingleThreadExecutor().submit<List<Post>> {
            val source = PostLocalDataSource()
            source.savePostInDb(Post(id = 5, title = "t", content = "c", rateCount = 2, hashtags = "#a",
                owner = User().apply { id = 9; username = "ana" },
                postMedia = listOf(MediaContent(id = 1, path = "/p.jpg")),
                location = Location(name = "Manila"), highlight = true))
            // Same id again: the row is replaced, not doubled.
            source.savePostInDb(Post(id = 5, title = "t2", content = "c"))
            source.savePostInDb(Post(id = 6, title = "u", content = "d", highlight = false))
            source.getPostsFromDB().blockingGet()
        }.get().sortedBy { it.id }
        assertEquals(listOf(5L, 6L), posts.map { it.id })
        assertEquals("t2", posts[0].title)
        assertNull(posts[0].highlight)
        assertNull(posts[0].location)
        assertEquals(false, posts[1].highlight)
        val again = Executors.newSingleThreadExecutor().submit<Post> {
            val source = PostLocalDataSource()
            source.savePostInDb(Post(id = 7, title = "v", content = "e", highlight = true,
                owner = User().apply { id = 9; username = "ana" },
                postMedia = listOf(MediaContent(id = 1, path = "/p.jpg")), location = Location(name = "Manila")))
            source.getPostFromDB(7).blockingFirst()
        }.get()
        assertEquals("ana", again.owner.username)
        assertEquals(listOf("/p.jpg"), again.postMedia.map { it.path })
        assertEquals("Manila", again.location?.name)
        assertEquals(true, again.highlight)
    }
}
