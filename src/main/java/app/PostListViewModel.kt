/*
 * Exposes a paged stream of LivePost items built from a URL and lets the current page source be
 * invalidated. loadPosts wires a factory into LivePagedListBuilder. The factory records each
 * source it creates in dataSource, and invalidate() then targets that source.
 */
package app

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.belsarel.service.repository.post.LivePost
import o.LiveSeeMoreDataSource as PostDataSource

class PostListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Null until loadPosts runs; each call swaps in a new LiveData, so observers of the old one
     * keep the old stream.
     */
    var posts: LiveData<PagedList<LivePost>>? = null
        private set

    @Suppress("UNCHECKED_CAST")
    fun loadPosts(url: String) {
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(10)
            .setInitialLoadSizeHint(10)
            .build()

        val factory: DataSource.Factory<Int, LivePost> = object : DataSource.Factory<Int, LivePost>() {
            override fun create(): DataSource<Int, LivePost> {
                dataSource = PostDataSource(url)
                return (dataSource as DataSource<Int, LivePost>?) ?: PostDataSource(url)
            }
        }

        this.posts = LivePagedListBuilder(factory, config).build()
    }

    var dataSource: PostDataSource? = null

    fun invalidate() {
        dataSource?.invalidate()
    }
}
