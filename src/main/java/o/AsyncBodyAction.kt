/*
 * Adapts the fragment's background task into a callback that ignores the async context it
 * receives.
 */
package o

private class AsyncBodyAction(private val registerFacebookFragment: RegisterFacebookFragment) :
    (AsyncContext<RegisterFacebookFragment>) -> Unit {
    override fun invoke(asyncContext: AsyncContext<RegisterFacebookFragment>) {
        registerFacebookFragment.runBackgroundTask()
    }
}
