/*
 * Handles a failed post fetch by logging the throwable, passing the callback an empty list, and
 * then clearing that page's loading state.
 */
package com.belsarel.service.repository.profile

import common.Logger
import o.PostItem

internal class MakeApiCallErrorLambda(private val callback: (List<PostItem>) -> Unit,
                                      private val source: ProfilePostDataSource,
                                      private val page: Long) : (Throwable) -> Unit
{
    override fun invoke(it: Throwable)
    {
        Logger.error(ProfilePostDataSource.TAG, "error: ${it.localizedMessage}", it)

        // The callback still runs on failure, just with no posts.
        callback(listOf())
        source.hideLoadingState(page)
    }
}
