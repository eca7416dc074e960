/*
 * Handles a failed post request by logging the error, handing the callback the default list, then
 * clearing the loading state for that page.
 */
package com.belsarel.service.repository.profile

import kotlin.jvm.functions.Function1
import o.AppLog
import kotlin.jvm.internal.Lambda as LambdaBase
import o.ListDefaults
import o.PostItem

internal class PostDataSourceMakeApiCallLambda(
  private val callback: Function1<List<PostItem>, Unit>,
  private val source: PostDataSource,
  private val page: Long
) : LambdaBase<Unit>(1), Function1<Throwable, Unit> {

  public override fun invoke(it: Throwable) {
    AppLog.DEFAULT.log(PostDataSource.TAG, "error: " + it.localizedMessage, it)
    // The callback still receives a result, so the pending load is answered.
    callback.invoke(ListDefaults.value())
    source.hideLoadingState(page)
  }
}
