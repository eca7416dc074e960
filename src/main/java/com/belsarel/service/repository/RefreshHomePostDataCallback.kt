/*
 * Runs as a one-argument callback on an AsyncContext. It parses the captured feed response into
 * posts using the captured feed state, then stores them through the repository's local store.
 */
package com.belsarel.service.repository

import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.service.repository.post.FeedResponse
import com.belsarel.core_lib.service.repository.post.PostFeed
import com.belsarel.core_lib.service.repository.post.PostResponseParser
import common.AsyncContext
import common.DefaultFeed
import common.FeedState
import common.Resource

/**
 * Parses the fetched home feed and saves its posts in the local database.
 */
internal class RefreshHomePostDataCallback(private val postResponse: Resource<FeedResponse>, private val postFeedState: FeedState, private val repository: PostRepository) : Function1<AsyncContext<PostRepository>, Unit> {
    public override operator fun invoke(asyncContext: AsyncContext<PostRepository>) {
        val parser: PostResponseParser = PostResponseParser()
        val feed: FeedResponse? = this.postResponse.data
        // A response with no data, or null data, falls back to DefaultFeed.value(), so parsing and
        // saving still run.
        val data: List<PostFeed> = feed?.data ?: DefaultFeed.value()
        val posts: List<Post> = parser.parseData(data, this.postFeedState)
        // Nothing is written until a caller invokes this callback, so posts reach the database
        // only after invoke runs.
        this.repository.local.savePostInDB(posts)
    }
}
