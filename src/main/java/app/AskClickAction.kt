package app

/**
 * Used as the click action for the ask entry and only forwards to HelpNavigator.
 */
internal object AskClickAction : () -> Unit {
    override fun invoke() {
        ask()
    }

    fun ask() {
        HelpNavigator.openAsk()
    }
}
