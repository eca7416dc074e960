/*
 * Handles one page's post API result: a successful response with a true status becomes PostItems,
 * the page is recorded as last known if any arrived, the list goes to the callback, and then the
 * loading state is updated.
 */
package com.belsarel.service.repository.profile

import com.belsarel.core_lib.service.repository.account.UserPostResponse
import o.LoadingState
import o.PostItem
import o.Resource
import o.toResultList

internal class PostDataSourceMakeApiCall2(
    private val dataSource: PostDataSource,
    private val page: Long,
    private val callback: (List<PostItem>) -> Unit
) : Function1<Resource<UserPostResponse>?, Unit> {
    override fun invoke(resource: Resource<UserPostResponse>?) {
        val postItems = mutableListOf<PostItem>()
        // A null resource or missing data leaves the list empty.
        val success = resource?.isSuccessful ?: false
        resource?.data?.let { response ->
            if (success) {
                if (response.status == true) {
                    dataSource.processPostResponse(response).map {
                        PostItem.from(it)
                    }.toResultList().let {
                        postItems.addAll(it)
                    }
                }
            }
        }

        if (postItems.isNotEmpty()) {
            dataSource.lastKnownPageLiveData.postValue(page)
        }

        // This runs even on failure, with an empty list, before the loading state changes.
        callback.invoke(postItems)

        // An empty first page shows the no-result state instead of hiding the loader
        if (page == 1L && postItems.isEmpty()) {
            dataSource.loadingStateLiveData.postValue(LoadingState.NO_RESULT)
        } else {
            dataSource.hideLoadingState(page)
        }
    }
}
