package app

/**
 * Used as the click action for the replies entry and only forwards to HelpNavigator.
 */
internal object RepliesClickAction : () -> Unit {
    fun showReplies() {
        HelpNavigator.openReplies()
    }

    override fun invoke() {
        showReplies()
    }
}
