package o

internal class BudgetCallback(private val activity: GoldenGemAddBudgetFragment) : ErrorHandlerCallback() {
    /**
     * Assumes the host is the campaign screen (app.CampaignCreateActivity), whose amount dialog
     * shows what is needed; any other host throws a ClassCastException here.
     */
    override fun onInsufficientGems(d: Double) {
        (activity.requireActivity() as app.CampaignCreateActivity).showAmountDialog(d)
    }
}
