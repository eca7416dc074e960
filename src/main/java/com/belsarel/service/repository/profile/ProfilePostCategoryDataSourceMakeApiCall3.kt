/*
 * Handles one page's HashTagsResponse: it hides the loading state first, then passes the
 * response's categories to the callback.
 */
package com.belsarel.service.repository.profile

import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.service.repository.post.HashTagsResponse
import o.LoadingState
import common.Resource

 class ProfilePostCategoryDataSourceMakeApiCall3(
    private val repository: ProfilePostCategoryDataSource, private val page: Long,
    private val callback: (List<Category>) -> Unit
) : (Resource<HashTagsResponse>) -> Unit {
    override fun invoke(resource: Resource<HashTagsResponse>) {
        // The first-page indicator is hidden only when page equals the repository's startingPage.
        repository.loadingState.postValue(
            if (page == repository.startingPage) LoadingState.HIDE_FIRST_LOADING
            else LoadingState
                .HIDE_LOADING
        )
        val newData1 = ArrayList<Category>()
        val isSuccess = resource.isSuccess
        val data = resource.data
        // A null data, a failed resource, or a status not exactly true each send an empty list.
        if (data != null) {
            if (isSuccess) {
                if (data.status == true) {
                    newData1.addAll(data.data ?: ArrayList())
                }
            }
        }
        callback( newData1)
    }
}
