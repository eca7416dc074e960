/*
 * A no-argument callback that, when not restoring and the activity's category id equals the
 * HIGHLIGHTS feed value, removes the post and sets RESULT_OK.
 */
package app

import kotlin.jvm.internal.Lambda as LambdaBase

internal class ValidationResultHandler(
    private val restoring: Boolean,
    private val activity: ProfilePostActivity,
    private val postId: Long
) : LambdaBase<Unit>(0),
    kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        if (!restoring && ProfilePostActivity.getViewModel(activity).category.id == FeedType.HIGHLIGHTS.value) {
            ProfilePostActivity.removePost(activity, postId)
            activity.setResult(android.app.Activity.RESULT_OK)
        }
    }
}
