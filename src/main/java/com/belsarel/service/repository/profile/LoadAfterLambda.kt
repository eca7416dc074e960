/*
 * Turns a fetched page of posts into the paging library's load-after result, with the next key one
 * past the requested page.
 */
package com.belsarel.service.repository.profile

import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadParams
import o.PostItem

internal class LoadAfterLambda(private val params: LoadParams<Long>,
                               private val callback: LoadCallback<Long, PostItem>) : (List<PostItem>) -> Unit
{
    override operator fun invoke(data: List<PostItem>)
    {
        // An empty page gives a null next key, so no further pages are requested.
        val nextKey = if(data.isNotEmpty()) params.key + 1 else null
        callback.onResult(data, nextKey)
    }
}
