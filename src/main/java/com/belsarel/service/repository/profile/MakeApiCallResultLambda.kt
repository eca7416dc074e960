/*
 * Converts a post response into list items, hands them to the callback, and records the page as
 * last known when it yields items. A missing, failed or not-true-status response gives an empty
 * list. The page's loading state is cleared after the callback runs.
 */
package com.belsarel.service.repository.profile

import com.belsarel.core_lib.service.repository.account.UserPostResponse
import common.ListUtils
import o.PostItem
import common.Resource

internal class MakeApiCallResultLambda(private val source: ProfilePostDataSource,
                                       private val page: Long,
                                       private val callback: (List<PostItem>) -> Unit) : (Resource<UserPostResponse>?) -> Unit
{
    override fun invoke(resource: Resource<UserPostResponse>?)
    {
        val posts = mutableListOf<PostItem>()
        // A null resource counts as a failure.
        val success = resource?.isSuccessful ?: false
        val response = resource?.data

        // The status is compared with true, so a null status also counts as failure.
        if(response != null && success && response.status == true)
        {
            posts.addAll(ListUtils.normalize(source.processPostResponse(response).map { post -> PostItem.from(post) }))

            // Only the starting page shows an empty-state placeholder
            if(page == source.startingPage)
            {
                if(posts.isEmpty())
                {
                    val delegate = source.createEmptyStateDelegate()
                    posts.add(delegate)
                }
            }
        }

        if(posts.isNotEmpty())
        {
            val lastKnownPage = source.lastKnownPageLiveData
            lastKnownPage.postValue(page)
        }

        callback(posts)
        source.hideLoadingState(page)
    }
}
