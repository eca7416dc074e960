package app

/**
 * Used as the click action for the report entry and only forwards to HelpNavigator.
 */
internal object ReportClickAction : () -> Unit {
    fun fetchToken() {
        HelpNavigator.openReport()
    }

    override fun invoke() {
        fetchToken()
    }
}
