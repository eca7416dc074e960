/*
 * Builds a PostDataSource for paging from the current starting page, user, category and preloaded
 * posts, and publishes each new source through LiveData. refresh and updatePreLoadedPost change
 * that state and then invalidate the latest source, so paging calls create again with the new
 * values.
 */
package com.belsarel.service.repository.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import o.PostItem

class PostDataSourceFactory(
    private var startingPage: Long = 1L,
    private var user: User,
    private val category: Category?,
    private var preloadedPost: List<Post> = listOf()
) : DataSource.Factory<Long, PostItem>() {

    private val sourceLiveData = MutableLiveData<PostDataSource>()

    fun sourceLiveData(): LiveData<PostDataSource> {
        return this.sourceLiveData
    }

    override fun create(): DataSource<Long, PostItem> {
        PostDataSource(
            startingPage, user, category, preloadedPost
        ).let {
            sourceLiveData.postValue(it)
            return it
        }
    }

    /**
     * With the defaults, paging restarts at page 0 and the preloaded posts are dropped.
     */
    fun refresh(startingPage: Long = 0L, clearPreloaded: Boolean = true) {
        this.startingPage = startingPage

        if (clearPreloaded) {
            preloadedPost = listOf()
        }

        // When create has not yet published a source, value is null and nothing is invalidated.
        this.sourceLiveData.value?.invalidate()
    }

    fun updatePreLoadedPost(startingPage: Long, preloadedPost: List<Post>) {
        this.startingPage = startingPage

        this.preloadedPost = preloadedPost
        this.sourceLiveData.value?.invalidate()
    }
}
