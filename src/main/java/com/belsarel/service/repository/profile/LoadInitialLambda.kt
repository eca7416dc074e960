/*
 * Passes the first fetched page of posts to the initial-load callback, with no previous key.
 */
package com.belsarel.service.repository.profile

import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import o.PostItem

internal class LoadInitialLambda(private val source: ProfilePostDataSource,
                                 private val callback: LoadInitialCallback<Long, PostItem>) : (List<PostItem>) -> Unit
{
    override operator fun invoke(data: List<PostItem>)
    {
        // A nonempty first page points to the page after the starting page, and an empty one ends
        // paging.
        val nextKey = if(data.isNotEmpty()) source.startingPage + 1 else null
        callback.onResult(data, null, nextKey)
    }
}
