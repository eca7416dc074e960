/*
 * Hands a loaded category page to a PageKeyedDataSource load-after callback, together with the key
 * for the next page.
 */
package com.belsarel.service.repository.profile

import androidx.paging.PageKeyedDataSource
import com.belsarel.core_lib.model.Category
import kotlin.jvm.internal.Lambda

internal class LoadAfterCallback(private val params: PageKeyedDataSource.LoadParams<Long>, private val callback: PageKeyedDataSource.LoadCallback<Long, Category>) : Lambda<Unit>(1), (List<Category>) -> Unit {
    /**
     * Keys advance by one, so a non-empty page loaded with key 3 reports 4 as the next key.
     */
    override fun invoke(categories: List<Category>) {
        // An empty page has no next key, which ends paging
        callback.onResult(categories, if (categories.isEmpty()) null else params.key+1L)
    }
}
