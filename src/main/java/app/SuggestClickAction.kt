package app

/**
 * Used as the click action for the suggest entry and only forwards to HelpNavigator.
 */
internal object SuggestClickAction : () -> Unit {
    fun postMessage() {
        HelpNavigator.openSuggest()
    }

    override fun invoke() {
        postMessage()
    }
}
