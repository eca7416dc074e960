/*
 * Delivers the initial page of posts to the paging callback, with no previous page key.
 */
package com.belsarel.service.repository.profile

import androidx.paging.PageKeyedDataSource
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import o.PostItem

internal class PostDataSourceLoadInitialLambda(
  private val source: PostDataSource,
  private val callback: PageKeyedDataSource.LoadInitialCallback<Long, PostItem>
) : Lambda<Unit>(1), Function1<List<PostItem>, Unit> {

  public override fun invoke(data: List<PostItem>) {
    // Next key is startingPage plus one, or null when empty; startingPage 1 gives 2.
    callback.onResult(data, null, if (data.isEmpty()) null else source.startingPage + 1)
  }
}
