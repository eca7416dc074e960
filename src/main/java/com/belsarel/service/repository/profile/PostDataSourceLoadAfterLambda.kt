/*
 * Passes each loaded later page of posts to the paging callback, deriving the next page key from
 * the requested one.
 */
package com.belsarel.service.repository.profile

import androidx.paging.PageKeyedDataSource
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import o.PostItem

internal class PostDataSourceLoadAfterLambda(
  private val params: PageKeyedDataSource.LoadParams<Long>,
  private val callback: PageKeyedDataSource.LoadCallback<Long, PostItem>
) : Lambda<Unit>(1), Function1<List<PostItem>, Unit> {

  public override fun invoke(data: List<PostItem>) {
    // Empty data gives a null next key, which stops paging; for key 3, a non-empty page makes 4
    // the next key.
    callback.onResult(data, if (data.isEmpty()) null else params.key + 1)
  }
}
